/*
 * Retrofit GET for the list of widgets; its only input is the token, sent as the Authorization
 * header.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.GetWidgetsListResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

@JvmSuppressWildcards
interface GetWidgetsListAPI {

    @GET("campuspack-lite-project/api/widgets")
    fun getWidgetList(@Header("Authorization") token: String): Call<GetWidgetsListResponse>

}
