package com.cyritro.digitalcredential.api.rest

import com.google.gson.JsonObject
import com.cyritro.digitalcredential.api.data.GetUserResponse
import com.cyritro.digitalcredential.api.data.TermsOfService
import com.cyritro.digitalcredential.api.utils.APIKEY
import com.cyritro.digitalcredential.api.utils.AUTHORIZATION
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface UpdateUserAPI {

    /**
     * The body holds only the profile fields being changed. Answers with the whole user.
     */
    @PUT("campuspack-users/v3/api/users/me")
    fun updateUser(@Header(AUTHORIZATION) token: String, @Header(APIKEY) apiKey: String, @Body body: JsonObject): Call<GetUserResponse>

    /**
     * Accepted terms (status true) are kept by the server; declined ones are dropped.
     */
    @PUT("campuspack-users/v3/api/users/me/terms")
    fun updateTerms(@Header(AUTHORIZATION) token: String, @Header(APIKEY) apiKey: String, @Body terms: List<TermsOfService>): Call<GetUserResponse>
}
