/*
 * Fetches messages with a bearer token and reports the result asynchronously to a Listener.
 * getMessages prefixes the token and enqueues the call; the callback then either delivers the body
 * or builds a GetMessagesError from the failed response. The error body is parsed here by hand as
 * JSON. When it cannot be read, the code falls back to the HTTP reason phrase and code.
 */
package net.cyritro.campusdigital.domain.endpoint

import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.message.GetMessagesResponse
import net.cyritro.campusdigital.domain.rest.GetMessagesAPI

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetMessagesEndpoint(private var api: GetMessagesAPI?) {

    companion object {
        private const val MESSAGE = "message"
        private const val STATUS = "status"
        /**
         * Includes the trailing space, so a token abc becomes the header value Bearer abc.
         */
        private const val BEARER = "Bearer "
    }

    interface Listener {
        fun onGetMessagesSuccess(messages: GetMessagesResponse)
        fun onGetMessagesFailure(error: GetMessagesError)
    }

    open fun getMessages(token: String, listener: Listener) {
        api?.getMessages(BEARER + token)?.enqueue(object : Callback<GetMessagesResponse> {
            // No HTTP response arrived, so status is -1 and the message is the throwable's text.
            override fun onFailure(call: Call<GetMessagesResponse>, t: Throwable) {
                listener.onGetMessagesFailure(
                    GetMessagesError.Unknown(-1, t.toString()))
            }

            override fun onResponse(call: Call<GetMessagesResponse>, response: Response<GetMessagesResponse>) {
                if (response.isSuccessful) {
                    // A 2xx reply with a null body triggers no callback.
                    response.body()?.let {
                        listener.onGetMessagesSuccess(it)
                    }
                } else {
                    var message: String? = null
                    var status: Int? = null
                    var jsonError: JSONObject? = null
                    // The OkHttp error body can be read only once; an empty, missing or non-JSON
                    // body leaves jsonError null.
                    val rawErrorBody = response.errorBody()?.charStream()?.readText()
                    if (rawErrorBody != null && rawErrorBody.isNotEmpty()) {
                        jsonError = try {
                            JSONObject(rawErrorBody)
                        } catch (e: JSONException) {
                            null
                        }
                    }
                    if (jsonError != null) {
                        // A JSON body without message or status still takes precedence over the
                        // HTTP line, giving an empty message and status -1.
                        message = jsonError.optString(MESSAGE, "")
                        status = jsonError.optInt(STATUS, -1)
                    } else {
                        // In the fallback, a 502 with an HTML body gives status 502 and the
                        // server's reason phrase as the message.
                        message = response.raw().message
                        status = response.raw().code
                    }
                    // Only 401, 500 and 502 have their own types; codes such as 400 or 404 become
                    // Unknown.
                    when (response.code()) {
                        401 -> listener.onGetMessagesFailure(GetMessagesError.AccessDenied(status, message))
                        500 -> listener.onGetMessagesFailure(GetMessagesError.InternalError(status, message))
                        502 -> listener.onGetMessagesFailure(GetMessagesError.BadGateway(status, message))
                        else -> listener.onGetMessagesFailure(GetMessagesError.Unknown(status, message))
                    }
                }
            }

        })
    }
}
