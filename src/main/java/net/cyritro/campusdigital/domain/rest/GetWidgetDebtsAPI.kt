/*
 * Retrofit interface for widget debts; each call sends both the token and the API key as headers
 * and returns an unexecuted Call.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.widgets.debts.GetWidgetDebtsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetWidgetDebtsAPI {
    @GET("campuspack-wallet-services/api/widgets/debts")
    fun getWidgetDebts(
        @Header("Authorization") token: String,
        @Header("apiKey") apiKey: String
    ): Call<GetWidgetDebtsResponse>
}
