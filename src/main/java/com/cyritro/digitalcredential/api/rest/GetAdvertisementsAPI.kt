/*
 * Declares the Retrofit GET for the advertisements. Unlike most calls here, it sends only the
 * AUTHORIZATION header and no api key.
 */
package com.cyritro.digitalcredential.api.rest

import com.cyritro.digitalcredential.api.data.GetAdvertisementsResponse
import com.cyritro.digitalcredential.api.utils.AUTHORIZATION
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetAdvertisementsAPI {

    @GET("campuspack-users/v3/api/advertisements")
    fun getAdvertisements(@Header(AUTHORIZATION) token: String): Call<GetAdvertisementsResponse>
}
