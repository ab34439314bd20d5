/*
 * Fetches an entity configuration for a token and university id through an injected Retrofit API
 * and delivers it to a Listener. A successful response passes its parsed body to the success
 * callback. Failed HTTP statuses are sorted into typed GetEntityConfigError cases. A transport
 * failure is reported as Unknown.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.cyritro.digitalcredential.api.data.GetEntityConfigResponse
import com.cyritro.digitalcredential.api.data.error.GetEntityConfigError
import com.cyritro.digitalcredential.api.rest.GetEntityConfigAPI
import com.cyritro.digitalcredential.api.utils.getResponseError
import javax.net.ssl.HttpsURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetEntityConfigEndpoint(getEntityConfigAPI: GetEntityConfigAPI?) {
    interface Listener {
        fun onGetEntityConfigSuccess(response: GetEntityConfigResponse)
        fun onGetEntityConfigFailure(error: GetEntityConfigError)
    }

    private var mGetIdpKeysAPI: GetEntityConfigAPI? = getEntityConfigAPI

    /**
     * The token may be null and is passed to the API as given. If the API itself is null, no
     * request is made and neither callback ever fires.
     */
    open fun getEntityConfig(token: String?, universityId:String, listener: Listener) {
        mGetIdpKeysAPI?.getEntityConfig(token, universityId)?.enqueue(object : Callback<GetEntityConfigResponse> {
            override fun onResponse(call: Call<GetEntityConfigResponse>, response: Response<GetEntityConfigResponse>) {
                if (response.isSuccessful) {
                    // A success status with a null body calls neither callback, so the listener
                    // gets no answer.
                    response.body()?.let { listener.onGetEntityConfigSuccess(it) }
                } else {
                    val responseError = response.getResponseError()
                    val errorMessage = responseError.errorMessage
                    val errorCode = responseError.errorCode
                    // The HTTP status only selects the error type; its errorCode and errorMessage
                    // come from getResponseError. For example, a 404 yields NotFound carrying
                    // those values. A status such as 401 or 503 falls through to Unknown.
                    when (response.code()) {
                        HttpsURLConnection.HTTP_BAD_REQUEST ->
                            listener.onGetEntityConfigFailure(GetEntityConfigError.InvalidRequest(errorCode = errorCode, errorMessage = errorMessage))
                        HttpsURLConnection.HTTP_NOT_FOUND ->
                            listener.onGetEntityConfigFailure(GetEntityConfigError.NotFound(errorCode = errorCode, errorMessage = errorMessage))
                        HttpsURLConnection.HTTP_INTERNAL_ERROR ->
                            listener.onGetEntityConfigFailure(GetEntityConfigError.InternalError(errorCode = errorCode, errorMessage = errorMessage))
                        HttpsURLConnection.HTTP_BAD_GATEWAY ->
                            listener.onGetEntityConfigFailure(GetEntityConfigError.BadGateway(errorCode = errorCode, errorMessage = errorMessage))
                        else ->
                            listener.onGetEntityConfigFailure(GetEntityConfigError.Unknown(errorCode = errorCode, errorMessage = errorMessage))
                    }

                }
            }

            override fun onFailure(call: Call<GetEntityConfigResponse>, t: Throwable) {
                // Network or conversion exceptions carry no status, so -1 marks them and the
                // throwable's string becomes the message.
                listener.onGetEntityConfigFailure(GetEntityConfigError.Unknown(errorCode = -1, errorMessage = t.toString()))
            }
        })
    }
}
