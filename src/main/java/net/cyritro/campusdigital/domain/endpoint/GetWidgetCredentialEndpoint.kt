/*
 * Requests the widget credential with a bearer token and passes the caller only the
 * WidgetsCredential found at data.details of the reply. The enqueued callback reports success, or
 * reads the error body as JSON for message and status and falls back to the HTTP reason and code.
 * It then picks a GetWidgetCredentialError subtype by HTTP code. When the API is null, no request
 * is made and the listener is never called.
 */
package net.cyritro.campusdigital.domain.endpoint

import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.domain.data.widgets.widgetList.GetWidgetCredentialResponse
import net.cyritro.campusdigital.domain.rest.GetWidgetCredentialAPI

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetWidgetCredentialEndpoint(
    private val api: GetWidgetCredentialAPI?
) {
    companion object {
        private const val MESSAGE = "message"
        private const val STATUS = "status"
        /**
         * The trailing space is part of the prefix; the header value is this string followed
         * directly by the token.
         */
        private const val BEARER = "Bearer "
    }

    interface Listener {
        fun onGetWidgetCredentialStatusSuccess(widgetsCredential: WidgetsCredential)
        fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError)
    }

    open fun getWidgetCredential(token: String, listener: Listener) {
        api?.getWidgetCredential(BEARER + token)?.enqueue(object : Callback<GetWidgetCredentialResponse> {
            // Transport failures, where no response arrived, are reported with status -1 and the
            // throwable's text.
            override fun onFailure(call: Call<GetWidgetCredentialResponse>, t: Throwable) {
                listener.onGetWidgetCredentialFailure(
                    GetWidgetCredentialError.Unknown(-1, t.toString())
                )
            }

            override fun onResponse(
                call: Call<GetWidgetCredentialResponse>,
                response: Response<GetWidgetCredentialResponse>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // The result block is not inspected: any 2xx body is unwrapped to
                        // data.details, and a null body triggers no callback.
                        listener.onGetWidgetCredentialStatusSuccess(it.data.details)
                    }
                } else {
                    var message: String? = null
                    var status: Int? = null
                    var jsonError: JSONObject? = null
                    // The body stream is consumed here, and a parse failure is swallowed so that
                    // the HTTP fallback below applies.
                    val rawErrorBody = response.errorBody()?.charStream()?.readText()
                    if (rawErrorBody != null && rawErrorBody.isNotEmpty()) {
                        jsonError = try { JSONObject(rawErrorBody) } catch (e: JSONException) { null }
                    }

                    if (jsonError != null && jsonError.toString() != null) {
                        // Fields missing from a parsed JSON body become an empty message and
                        // status -1, not the HTTP values.
                        message = jsonError.optString(MESSAGE, "")
                        status = jsonError.optInt(STATUS, -1)
                    } else {
                        message = response.raw().message
                        status = response.raw().code
                    }
                    // Branches are matched on the HTTP code, not on the status from the body. 401,
                    // 503 and any other unlisted code fall to Unknown.
                    when (response.code()) {
                        400 -> listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.BadRequest(status, message))
                        404 -> listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.NotFound(status, message))
                        403 -> listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.Forbidden(status, message))
                        500 -> listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.InternalDebtsError(status, message))
                        502 -> listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.BadGateway(status, message))
                        else -> listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.Unknown(status, message))
                    }
                }
            }
        })
    }
}
