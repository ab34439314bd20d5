/*
 * Fetches a widget's web data asynchronously through the Retrofit API, sending the token as a
 * "Bearer " header along with the API and widget keys. A successful body's data goes to the
 * listener. Non-2xx responses become a GetWidgetWebError chosen by HTTP code, with status and
 * message read from a JSON error body if it parses, else from the raw response. Transport failures
 * become Unknown with status -1.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.GetWidgetWebResponse
import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetWebAPI

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetWidgetWebEndPoint(private val api: GetWidgetWebAPI?) {
    companion object {
        private const val BEARER = "Bearer "
        private const val MESSAGE = "message"
        private const val STATUS = "status"
    }

    interface Listener {
        fun onGetWidgetWebSuccess(
            widgetWeb: WidgetWebData
        )

        fun onGetWidgetWebFailure(
            error: GetWidgetWebError
        )
    }

    /**
     * Returns at once, and results arrive later through the Retrofit callback. A null api means no
     * request and no listener call.
     */
    open fun getWidgetWeb(
        token: String,
        widgetKey: String,
        apiKey: String,
        listener: Listener
    ) {

        api?.getWidgetsWeb(
            BEARER + token,
            apiKey,
            widgetKey
        )?.enqueue(object : Callback<GetWidgetWebResponse> {

            override fun onResponse(
                call: Call<GetWidgetWebResponse>,
                response: Response<GetWidgetWebResponse>
            ) {
                if (response.isSuccessful) {
                    // If the body is null nothing is reported to the listener.
                    response.body()?.let {
                        listener.onGetWidgetWebSuccess(it.data)
                    }
                } else {

                    // A non-JSON error body is treated the same as an absent one.
                    val errorBody = response.errorBody()?.charStream()?.readText()
                    val errorBodyJsonObject =
                        if (errorBody.isNullOrEmpty()) {
                            null
                        } else {
                            try {
                                JSONObject(errorBody)
                            } catch (e: JSONException) {
                                null
                            }
                        }

                    var errorMessage: String
                    var errorStatus: Int
                    // Entered when the error body parsed as JSON. Otherwise both values come from
                    // the HTTP response itself.
                    if (errorBodyJsonObject != null && errorBodyJsonObject.toString() != null) {

                        // Absent keys give "" and -1. For example, {"status":42} yields status 42
                        // with an empty message.
                        errorMessage =
                            errorBodyJsonObject.optString(MESSAGE, "")

                        errorStatus =
                            errorBodyJsonObject.optInt(STATUS, -1)

                    } else {
                        // For an empty or non-JSON 502 body, the status is 502 and the message is
                        // the reason phrase of the status line.
                        errorMessage = response.raw().message
                        errorStatus = response.raw().code
                    }


                    // Only 401, 404, 500 and 502 get their own subtypes here. A 400 or 503 becomes
                    // Unknown, carrying errorStatus rather than the HTTP code when the body held a
                    // status.
                    when (response.code()) {
                        401 -> listener.onGetWidgetWebFailure(
                            GetWidgetWebError.AccessDenied(
                                errorStatus,
                                errorMessage.toString()
                            )
                        )
                        404 -> listener.onGetWidgetWebFailure(
                            GetWidgetWebError.NotFound(
                                errorStatus,
                                errorMessage.toString()
                            )
                        )
                        500 -> listener.onGetWidgetWebFailure(
                            GetWidgetWebError.InternalError(
                                errorStatus,
                                errorMessage.toString()
                            )
                        )
                        502 -> listener.onGetWidgetWebFailure(
                            GetWidgetWebError.BadGateway(
                                errorStatus,
                                errorMessage.toString()
                            )
                        )
                        else -> listener.onGetWidgetWebFailure(
                            GetWidgetWebError.Unknown(
                                errorStatus,
                                errorMessage.toString()
                            )
                        )
                    }
                }
            }

            // Covers connection failures, timeouts and exceptions raised while reading the
            // response. The message is the throwable's toString.
            override fun onFailure(call: Call<GetWidgetWebResponse>, t: Throwable) {
                listener.onGetWidgetWebFailure(GetWidgetWebError.Unknown(-1, t.toString()))

            }
        })
    }
}
