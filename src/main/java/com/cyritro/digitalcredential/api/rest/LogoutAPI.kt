package com.cyritro.digitalcredential.api.rest

import com.google.gson.JsonObject
import com.cyritro.digitalcredential.api.utils.APIKEY
import com.cyritro.digitalcredential.api.utils.AUTHORIZATION
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LogoutAPI {

    /**
     * Ends the session of the access token and of the refresh token in the body.
     */
    @POST("campuspack-users/v3/api/logout")
    fun logout(@Header(AUTHORIZATION) token: String, @Header(APIKEY) apiKey: String, @Body body: JsonObject): Call<Any>
}
