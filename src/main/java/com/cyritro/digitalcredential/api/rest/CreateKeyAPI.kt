/*
 * Declares the Retrofit POST that creates a key. It takes the AUTHORIZATION and APIKEY header
 * values and a caller-built JSON body, and decodes the answer as CreateKeyResponse.
 */
package com.cyritro.digitalcredential.api.rest

import com.google.gson.JsonObject
import com.cyritro.digitalcredential.api.data.CreateKeyResponse
import com.cyritro.digitalcredential.api.utils.APIKEY
import com.cyritro.digitalcredential.api.utils.AUTHORIZATION
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CreateKeyAPI {

    @POST("campuspack-users/v3/api/keys")
    fun createKey(@Header(AUTHORIZATION) token: String, @Header(APIKEY) apiKey: String, @Body body: JsonObject): Call<CreateKeyResponse>
}
