/*
 * Sends a token and a prepared request body through the API asynchronously, so sendFirebaseToken
 * returns before any outcome and results arrive through Listener. A successful response with a
 * body fires the success callback. An HTTP error becomes a SendFireBaseTokenError subtype chosen
 * by status code. Its status and message come from the JSON error body when that parses, and from
 * the raw HTTP response otherwise. A transport failure becomes Unknown.
 */
package net.cyritro.campusdigital.domain.endpoint

import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.domain.rest.SendFireBaseTokenAPI

import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class SendFirebaseTokenEndPoint(private val api: SendFireBaseTokenAPI?) {

    /**
     * Joined directly to the caller's token, so pass the bare token: "abc" is sent as "Bearer
     * abc".
     */
    private val BEARER = "Bearer "
    /**
     * These are the keys read from a JSON error body; a missing key falls back to -1 for status
     * and to empty text for message.
     */
    private val STATUS = "status"
    private val MESSAGE = "message"

    open fun sendFirebaseToken(token : String, fireBaseTokenRequestBody:RequestBody , listener: Listener) {

        api?.sendToken(BEARER + token, fireBaseTokenRequestBody)?.enqueue(object : Callback<Any> {

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        listener.onSendFireBaseTokenStatusSuccess()
                    }
                } else {
                    var json: JSONObject? = null
                    // Reads the whole error body as text once; an OkHttp response body is a
                    // one-shot stream, so it must not be read again below.
                    val jsonString = response.errorBody()?.charStream()?.readText()
                    if (jsonString != null && jsonString.isNotEmpty()) {
                        // Error text that is not JSON, such as an HTML page, is swallowed here,
                        // which leaves json null.
                        json = try { JSONObject(jsonString) } catch (e: JSONException) { null }
                    }

                    var message = ""
                    var status = -1

                    // Example: a 503 with a plain-text body gives Unknown(503, raw reason phrase),
                    // while a 401 with {"status":12,"message":"expired"} gives AccessDenied(12,
                    // "expired").
                    if (json == null) {
                        message = response.raw().message
                        status = response.raw().code
                    } else {
                        message = json.optString(MESSAGE, "")
                        status = json.optInt(STATUS, -1)
                    }

                    // The subtype follows the HTTP code, but the status inside it may come from
                    // the body, so the two numbers can differ; codes not listed, such as 409, map
                    // to Unknown.
                    when(response.code()) {
                        400 -> listener.onSendFireBaseStatusFailure(
                            SendFireBaseTokenError.InvalidRequest(status, message)
                        )
                        401 -> listener.onSendFireBaseStatusFailure(
                            SendFireBaseTokenError.AccessDenied(status, message)
                        )
                        403 -> listener.onSendFireBaseStatusFailure(
                            SendFireBaseTokenError.Forbidden(status, message)
                        )
                        404 -> listener.onSendFireBaseStatusFailure(
                            SendFireBaseTokenError.NotFound(status, message)
                        )
                        500 -> listener.onSendFireBaseStatusFailure(
                            SendFireBaseTokenError.InternalError(status, message)
                        )
                        502 -> listener.onSendFireBaseStatusFailure(
                            SendFireBaseTokenError.BadGateway(status, message)
                        )
                        else -> listener.onSendFireBaseStatusFailure(
                            SendFireBaseTokenError.Unknown(status, message)
                        )
                    }
                }
            }

            // Reached when no HTTP response is available, so status is fixed at -1 and the message
            // is the throwable's text.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                listener.onSendFireBaseStatusFailure(
                    SendFireBaseTokenError.Unknown(
                        -1,
                        t.localizedMessage
                    )
                )
            }

        })

    }

    interface Listener {
        fun onSendFireBaseTokenStatusSuccess()
        fun onSendFireBaseStatusFailure(error : SendFireBaseTokenError)
    }
}
