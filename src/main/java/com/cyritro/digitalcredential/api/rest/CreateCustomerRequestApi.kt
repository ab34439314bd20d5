/*
 * Retrofit declaration that POSTs a caller-built body to the service-desk customer-request path,
 * with an untyped result.
 */
package com.cyritro.digitalcredential.api.rest

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateCustomerRequestApi {

    @POST("coreplatform-servicedesk/customer-request")
    fun sendUserRequest(@Body body: RequestBody?): Call<Any>
}
