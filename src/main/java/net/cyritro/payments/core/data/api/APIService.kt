/*
 * Retrofit interface for the wallet payments endpoints: the payments list, a payment URL request
 * and one payment's detail. Each call is a suspend function returning Response, so HTTP error
 * codes come back as data with a code and error body instead of throwing. Callers read the body on
 * success and can pass the code and error body on to FailureFactory.
 */
package net.cyritro.payments.core.data.api

import net.cyritro.payments.features.paymentdetail.data.request.ServerPaymentsUrlRequest
import net.cyritro.payments.features.paymentdetail.data.response.ServerPaymentDetailResponse
import net.cyritro.payments.features.paymentdetail.data.response.ServerPaymentsUrlResponse
import net.cyritro.payments.features.paymentslist.data.response.ServerPaymentsResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface APIService {

    /**
     * Header names and values for request setup; only REFERENCE is used in this interface.
     */
    companion object {
        const val ACCEPT = "Accept"
        const val CONTENT_TYPE = "Content-Type"
        const val APPLICATION_JSON = "application/json"
        const val APIKEY = "apiKey"
        const val REFERENCE = "reference"
        /**
         * The trailing space lets a token be appended directly to form the Authorization value.
         */
        const val BEARER = "Bearer "
        const val AUTHORIZATION = "Authorization"
        const val PLATFORM = "platform"
        const val PLATFORM_NAME = "android"
    }

    @GET("/campuspack-wallet-services/api/payments")
    suspend fun getPayments(
    ): Response<ServerPaymentsResponse>

    /**
     * The request object is serialized as the JSON body by the converter configured on the
     * Retrofit instance.
     */
    @POST("/campuspack-wallet-services/api/payments/url")
    suspend fun getPaymentsUrl(
        @Body serverPaymentsUrlRequest: ServerPaymentsUrlRequest
    ): Response<ServerPaymentsUrlResponse>

    @GET("/campuspack-wallet-services/api/payments/{reference}")
    suspend fun getPaymentDetail(
        @Path(REFERENCE) reference: String
    ): Response<ServerPaymentDetailResponse>

}
