/*
 * Declares the Retrofit GET for the current user's record at users/me. It sends the AUTHORIZATION
 * and APIKEY headers and decodes the answer into GetUserResponse.
 */
package com.cyritro.digitalcredential.api.rest

import com.cyritro.digitalcredential.api.data.GetUserResponse
import com.cyritro.digitalcredential.api.utils.APIKEY
import com.cyritro.digitalcredential.api.utils.AUTHORIZATION
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetUserAPI {

    @GET("campuspack-users/v3/api/users/me")
    fun getUser(@Header(AUTHORIZATION) token: String, @Header(APIKEY) apiKey: String): Call<GetUserResponse>
}
