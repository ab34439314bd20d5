/*
 * Retrofit GET for a widget's web auth data, with token and API key headers, the widget key in the
 * path and a target query that Retrofit leaves out when it is null.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.GetWidgetWebAuthDataResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

@JvmSuppressWildcards
interface GetWidgetWebAuthDataAPI {

    @GET("campuspack-lite-project/api/widgets/web/{widgetKey}/auth-data")
    fun getWidgetWebAuthData(@Header("Authorization") token: String,
                             @Header("apiKey") apiKey: String,
                             @Path("widgetKey") widgetKey: String,
                             @Query("target") target: String?
    ): Call<GetWidgetWebAuthDataResponse>

}
