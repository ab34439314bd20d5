/*
 * Declares the Retrofit GET for the QR keys. It sends the AUTHORIZATION and APIKEY headers and
 * decodes the answer as GetQRKeysResponse.
 */
package com.cyritro.digitalcredential.api.rest

import com.cyritro.digitalcredential.api.data.qr.GetQRKeysResponse
import com.cyritro.digitalcredential.api.utils.APIKEY
import com.cyritro.digitalcredential.api.utils.AUTHORIZATION
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetQRKeysAPI {

    @GET("campuspack-users/v3/api/qr/keys")
    fun getQRKeys(@Header(AUTHORIZATION) token: String, @Header(APIKEY) apiKey: String): Call<GetQRKeysResponse>
}
