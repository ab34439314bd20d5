/*
 * Sends the web-auth-data request asynchronously through the Retrofit API, with the token prefixed
 * by "Bearer ", and reports the outcome to a listener. A successful response forwards its data
 * field. An HTTP error becomes a GetWidgetWebAuthDataError subtype chosen by status code, with a
 * status and message taken from a JSON error body when one parses, otherwise from the raw HTTP
 * response. Transport failures become Unknown with status -1.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.GetWidgetWebAuthDataResponse
import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetWebAuthDataAPI

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetWidgetWebAuthDataEndPoint(
    private val api: GetWidgetWebAuthDataAPI?
) {
    companion object {
        private const val BEARER = "Bearer "
        private const val MESSAGE = "message"
        private const val STATUS = "status"
    }

    interface Listener {
        fun onGetWidgetWebAuthDataSuccess(
            webAuthData: WebAuthData
        )

        fun onGetWidgetWebAuthDataFailure(
            getWebAuthDataError: GetWidgetWebAuthDataError
        )
    }

    /**
     * Returns before the request finishes, and the listener is called later from the Retrofit
     * callback. With a null api nothing is enqueued and no callback ever fires.
     */
    open fun getWidgetWebAuthData(
        tokenCyritro: String,
        apiKey: String,
        widgetKey: String,
        queryParamSelfHosted: String?,
        listener: Listener
    ) {
        api?.getWidgetWebAuthData(
            BEARER + tokenCyritro,
            apiKey,
            widgetKey,
            queryParamSelfHosted
        )?.enqueue(object : Callback<GetWidgetWebAuthDataResponse> {

            override fun onResponse(
                call: Call<GetWidgetWebAuthDataResponse>,
                response: Response<GetWidgetWebAuthDataResponse>
            ) {
                if (response.isSuccessful) {
                    // A successful response with a null body calls neither listener method.
                    response.body()?.let {
                        listener.onGetWidgetWebAuthDataSuccess(it.data)
                    }
                } else {

                    // A non-empty error body that is not JSON is treated like a missing
                    // body.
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
                    // Taken when the error body parsed as a JSON object. Otherwise the raw
                    // response supplies both values.
                    if (errorBodyJsonObject != null && errorBodyJsonObject.toString() != null) {

                        // Missing fields default to an empty message and status -1. For example, a
                        // body of {"message":"expired"} gives status -1 and message "expired".
                        errorMessage =
                            errorBodyJsonObject.optString(MESSAGE, "")

                        errorStatus =
                            errorBodyJsonObject.optInt(STATUS, -1)

                    } else {
                        // Uses the HTTP status line, so an empty 503 body gives status 503 with
                        // that line's reason phrase, which may be empty.
                        errorMessage = response.raw().message
                        errorStatus = response.raw().code
                    }


                    // The subtype follows the HTTP code, not errorStatus. A 401 whose body says
                    // status 7 still becomes AccessDenied(7, ...), and codes such as 403 or 404
                    // fall to Unknown.
                    listener.onGetWidgetWebAuthDataFailure(
                        when (response.code()) {
                            401 -> GetWidgetWebAuthDataError.AccessDenied(
                                errorStatus,
                                errorMessage.toString()
                            )
                            400 -> GetWidgetWebAuthDataError.BadRequest(
                                errorStatus,
                                errorMessage.toString()
                            )
                            500 -> GetWidgetWebAuthDataError.InternalError(
                                errorStatus,
                                errorMessage.toString()
                            )
                            502 -> GetWidgetWebAuthDataError.BadGateway(
                                errorStatus,
                                errorMessage.toString()
                            )
                            503 -> GetWidgetWebAuthDataError.ServiceUnavailable(
                                errorStatus,
                                errorMessage.toString()
                            )
                            else -> GetWidgetWebAuthDataError.Unknown(
                                errorStatus,
                                errorMessage.toString()
                            )
                        }
                    )
                }
            }

            // Retrofit calls this for network errors and for exceptions while building the request
            // or processing the response. The throwable's toString becomes the message.
            override fun onFailure(call: Call<GetWidgetWebAuthDataResponse>, t: Throwable) {
                listener.onGetWidgetWebAuthDataFailure(
                    GetWidgetWebAuthDataError.Unknown(-1, t.toString())
                )
            }
        })
    }
}
