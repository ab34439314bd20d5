/*
 * Retrofit definition of a GET request for one widget's web data, sending the token and API key as
 * headers and the widget key as a URL path segment.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.GetWidgetWebResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

@JvmSuppressWildcards
interface GetWidgetWebAPI {

    @GET("campuspack-lite-project/api/widgets/web/{widgetKey}")
    fun getWidgetsWeb(@Header("Authorization") token: String,
                      @Header("apiKey") apiKey: String,
                      @Path("widgetKey") widgetKey: String
    ): Call<GetWidgetWebResponse>

}
