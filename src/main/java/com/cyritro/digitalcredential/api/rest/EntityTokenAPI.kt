package com.cyritro.digitalcredential.api.rest

import com.cyritro.digitalcredential.api.data.EntityTokenResponse
import com.cyritro.digitalcredential.api.utils.APIKEY
import com.cyritro.digitalcredential.api.utils.AUTHORIZATION
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST

interface EntityTokenAPI {

    /**
     * Exchanges the session's access token for the entity token. The answer is not enveloped.
     */
    @POST("campuspack-users/v3/api/entities/token")
    fun getEntityToken(@Header(AUTHORIZATION) token: String, @Header(APIKEY) apiKey: String): Call<EntityTokenResponse>
}
