/*
 * Retrofit interface for notifications; getMessages returns an unexecuted Call that sends the
 * token unchanged as the Authorization header.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.message.GetMessagesResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetMessagesAPI {
    @GET("campuspack-lite-project/api/notifications")
    fun getMessages(
        @Header("Authorization") token: String
    ): Call<GetMessagesResponse>
}
