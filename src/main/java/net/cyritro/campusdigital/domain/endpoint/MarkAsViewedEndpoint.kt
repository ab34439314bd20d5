/*
 * Tells the server that an item identified by id has been viewed, and reports plain success or a
 * MarkAsViewedError to the Listener. The response body is typed Any? and ignored on success. Error
 * bodies are read as JSON for message and status, falling back to the HTTP status line. Only 401,
 * 500 and 502 get dedicated error subtypes.
 */
package net.cyritro.campusdigital.domain.endpoint

import java.net.HttpURLConnection.HTTP_BAD_GATEWAY
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.domain.rest.MarkAsViewedAPI
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal open class MarkAsViewedEndpoint(markAsViewedAPI: MarkAsViewedAPI?) {

    interface Listener {
        fun onMarkAsViewedFailure(error: MarkAsViewedError)
        fun onMarkAsViewedSuccess()
    }

    /**
     * Set once from the constructor and only read afterwards. A null value makes marAsViewed a
     * no-op.
     */
    private var api: MarkAsViewedAPI? = markAsViewedAPI

    /**
     * id is passed to the API unchanged, and the token is prefixed with "Bearer ". The listener
     * hears back asynchronously.
     */
    open fun marAsViewed(token: String, id: String, listener: Listener) {
        api?.markAsViewed(BEARER + token, id)?.enqueue(object : Callback<Any?> {
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                listener.onMarkAsViewedFailure(MarkAsViewedError.Unknown(-1, t.toString()))
            }

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    // Any 2xx counts as success regardless of body content, including an empty
                    // one.
                    listener.onMarkAsViewedSuccess()
                } else {
                    // runCatching turns any failure of the JSON constructor into null, so a
                    // malformed body never escapes this callback.
                    val json = response.errorBody()?.charStream()?.readText()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { runCatching { JSONObject(it) }.getOrNull() }
                    val (message, status) = if (json != null) {
                        Pair(json.optString(MESSAGE, ""), json.optInt(STATUS, -1))
                    } else {
                        Pair(response.raw().message, response.raw().code)
                    }
                    // For example, a 401 with body {"message":"expired","status":401} reports
                    // AccessDenied(401, "expired"). A 403 or 404 goes to Unknown.
                    when (response.code()) {
                        HTTP_UNAUTHORIZED -> listener.onMarkAsViewedFailure(
                            MarkAsViewedError.AccessDenied(
                                status,
                                message
                            )
                        )
                        HTTP_INTERNAL_ERROR -> listener.onMarkAsViewedFailure(
                            MarkAsViewedError.InternalError(
                                status,
                                message
                            )
                        )
                        HTTP_BAD_GATEWAY -> listener.onMarkAsViewedFailure(
                            MarkAsViewedError.BadGateway(
                                status,
                                message
                            )
                        )
                        else -> listener.onMarkAsViewedFailure(MarkAsViewedError.Unknown(status, message))
                    }
                }
            }
        })
    }

    companion object {
        private const val BEARER = "Bearer "
        private const val MESSAGE = "message"
        private const val STATUS = "status"
    }
}
