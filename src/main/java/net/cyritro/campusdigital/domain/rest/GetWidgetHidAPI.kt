/*
 * Retrofit interface for the HID widget; each call sends the token and API key as headers and
 * returns an unexecuted Call.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.widgets.hid.GetWidgetHidResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetWidgetHidAPI {
    @GET("campuspack-access-control/api/widgets/hid")
    fun getWidgetHid(
        @Header("Authorization") token: String,
        @Header("apiKey") apiKey: String
    ): Call<GetWidgetHidResponse>
}
