/*
 * Retrofit interface for the version check; the three arguments become query parameters, and the
 * leading slash makes the path resolve from the base URL's host root.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.GetVersionResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GetVersionAPI {
    @GET("/campuspack-users/v3/api/app/version/check")
    fun getVersion(
        @Query("applicationId") applicationId: String,
        @Query("platform") platform: String,
        @Query("version") version: String
    ): Call<GetVersionResponse>
}
