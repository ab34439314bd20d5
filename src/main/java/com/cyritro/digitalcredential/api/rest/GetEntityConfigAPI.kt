/*
 * Retrofit declaration that GETs an entity's configuration, with universityId in the path and
 * token as the Authorization header, which Retrofit leaves out when token is null.
 */
package com.cyritro.digitalcredential.api.rest

import com.cyritro.digitalcredential.api.data.GetEntityConfigResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface GetEntityConfigAPI {

    @GET("campuspack-users/v3/api/entities/{universityId}/config")
    fun getEntityConfig(@Header("Authorization") token: String?, @Path("universityId") universityId: String): Call<GetEntityConfigResponse>
}
