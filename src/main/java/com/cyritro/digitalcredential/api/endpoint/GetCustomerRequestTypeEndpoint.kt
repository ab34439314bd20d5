/*
 * Loads the customer request type groups and passes them as a list to a Listener, calling exactly
 * one of its methods for each request that is sent. There are no per-call parameters and no bearer
 * token is built here: the headers map given at construction is all the request carries. Failures
 * fall into three types. ParsingError covers a missing 2xx body or a JsonParseException.
 * InvalidRequest covers 400. Unknown covers other statuses and transport failures.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.google.gson.JsonParseException
import com.cyritro.digitalcredential.api.data.CustomerRequestTypeGroup
import com.cyritro.digitalcredential.api.data.error.GetCustomerRequestTypesError
import com.cyritro.digitalcredential.api.rest.CustomerRequestTypeAPI
import com.cyritro.digitalcredential.api.utils.getResponseError
import javax.net.ssl.HttpsURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends mHeaders with every request.
 */
open class GetCustomerRequestTypeEndpoint(
    customerRequestTypeAPI: CustomerRequestTypeAPI?,
    private val mHeaders: Map<String, String>
) {
    interface Listener {
        fun onGetCustomerRequestTypeSuccess(customerRequestTypes: List<CustomerRequestTypeGroup>)
        fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError)
    }

    private val mCustomerRequestTypeAPI: CustomerRequestTypeAPI? = customerRequestTypeAPI

    /**
     * With a null API, no request is sent and the listener is never called.
     */
    open fun getCustomerRequestTypes(listener: Listener) {
        mCustomerRequestTypeAPI?.getCustomerRequestTypes(mHeaders)?.enqueue(object : Callback<List<CustomerRequestTypeGroup>> {
            override fun onResponse(call: Call<List<CustomerRequestTypeGroup>>, response: Response<List<CustomerRequestTypeGroup>>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onGetCustomerRequestTypeSuccess(body)
                } else if (response.isSuccessful) {
                    // A JSON [] still parses to an empty list and takes the success path. Only a
                    // missing body lands here, with the HTTP status as its code.
                    listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.ParsingError(response.code(), "Empty answer"))
                } else {
                    val responseError = response.getResponseError()
                    when (response.code()) {
                        // Only 400 gets its own type. Here 401 and 403 fall into Unknown, unlike
                        // in the token-based endpoints.
                        HttpsURLConnection.HTTP_BAD_REQUEST ->
                            listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.InvalidRequest(responseError.errorCode, responseError.errorMessage))
                        else ->
                            listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.Unknown(responseError.errorCode, responseError.errorMessage))
                    }
                }
            }

            // A body that does not convert ends here too, so it is told apart from a lost connection.
            override fun onFailure(call: Call<List<CustomerRequestTypeGroup>>, t: Throwable) {
                // Only a JsonParseException counts as a parsing error, and an IOException from a
                // dropped connection, for example, becomes Unknown. Both cases use -1 because no
                // status arrived.
                if (t is JsonParseException) {
                    listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.ParsingError(-1, t.toString()))
                } else {
                    listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.Unknown(-1, t.toString()))
                }
            }
        })
    }
}
