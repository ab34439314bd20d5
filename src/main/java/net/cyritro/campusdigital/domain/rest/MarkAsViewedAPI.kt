/*
 * Retrofit interface that marks one notification as viewed with a PUT, substituting entityId into
 * the path; the reply is typed Any.
 */
package net.cyritro.campusdigital.domain.rest

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface MarkAsViewedAPI {
    @PUT("campuspack-lite-project/api/notifications/{notificationId}")
    fun markAsViewed(
        @Header("Authorization") token: String,
        @Path("notificationId") entityId: String
    ): Call<Any>
}
