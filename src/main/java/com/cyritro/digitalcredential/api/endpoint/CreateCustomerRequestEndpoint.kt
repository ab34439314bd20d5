/*
 * Sends a customer-creation request body asynchronously through an injected Retrofit API and
 * reports the result to a Listener. A success status calls the success callback. Any other HTTP
 * status becomes an InvalidRequest error. A transport failure becomes an Unknown error.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.cyritro.digitalcredential.api.data.error.CreateCustomerRequestError
import com.cyritro.digitalcredential.api.rest.CreateCustomerRequestApi
import com.cyritro.digitalcredential.api.utils.getResponseError
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class CreateCustomerRequestEndpoint(createCustomerRequestApi: CreateCustomerRequestApi?) {
    interface Listener {
        fun onCreateCustomerRequestSuccess()
        fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError)
    }

    private var mCreateUserRequestApi: CreateCustomerRequestApi? = createCustomerRequestApi

    open fun sendUserRequest(createUserRequestBody: RequestBody, listener: Listener) {
        // If the API is null, nothing is sent and the listener is never called. The body of a
        // successful response is ignored.
        mCreateUserRequestApi?.sendUserRequest(createUserRequestBody)?.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    listener.onCreateCustomerRequestSuccess()
                } else {
                    // Every non-success status, whatever its value, becomes InvalidRequest. The
                    // code and message come from getResponseError, not from response.code().
                    val responseError = response.getResponseError()
                    val errorMessage = responseError.errorMessage
                    val errorCode = responseError.errorCode
                    listener.onCreateCustomerRequestFailure(CreateCustomerRequestError.InvalidRequest(statusCode = errorCode, body = errorMessage))
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // With no HTTP response there is no status, so -1 marks the failure and the
                // throwable's text is passed as the body.
                listener.onCreateCustomerRequestFailure(CreateCustomerRequestError.Unknown(statusCode = -1, body = t.toString()))
            }
        })
    }
}
