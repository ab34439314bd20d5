/*
 * Retrofit interface for the HID access-control service, with suspend functions that return the
 * whole Response. Callers must therefore check the status code and body themselves, because an
 * HTTP error status does not throw.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.hid.data.request.GetHiDInvitationRequest
import net.cyritro.campusdigital.hid.data.response.GetHIDConfigurationResponse
import net.cyritro.campusdigital.hid.data.response.GetHIDInvitationResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface HIDApi {

    @GET("/campuspack-access-control/api/hid/configuration")
    suspend fun getHIDConfiguration(
        @Header("Authorization") token: String,
        @Header("apiKey") apikey : String,
    ): Response<GetHIDConfigurationResponse>

    /**
     * The request object is serialized as the body by the Retrofit instance's converter; header
     * names are case-insensitive in HTTP, so apikey here and apiKey above reach the server alike.
     */
    @POST("/campuspack-access-control/api/hid/invitations")
    suspend fun getHIDInvitation(
        @Header("Authorization") token: String,
        @Header("apikey") apikey: String,
        @Body hidInvitationRequest: GetHiDInvitationRequest
    ): Response<GetHIDInvitationResponse>
}
