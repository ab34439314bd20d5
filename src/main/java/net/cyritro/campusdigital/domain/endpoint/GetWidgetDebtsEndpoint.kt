package net.cyritro.campusdigital.domain.endpoint

import java.net.HttpURLConnection.HTTP_BAD_GATEWAY
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.data.widgets.debts.GetWidgetDebtsResponse
import net.cyritro.campusdigital.domain.data.widgets.debts.mapper.toDomain
import net.cyritro.campusdigital.domain.rest.GetWidgetDebtsAPI
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * If api is null, getWidgetDebts does nothing and the listener is never called.
 */
internal open class GetWidgetDebtsEndpoint(private val api: GetWidgetDebtsAPI?) {

    interface Listener {
        fun onGetWidgetDebtsFailure(error: GetWidgetDebtsError)
        fun onGetWidgetDebtsStatusSuccess(widgetsDebtsData: WidgetsDebtsData)
    }

    /**
     * Callers pass the bare token, and the "Bearer " prefix is added here. The request runs
     * asynchronously, so this returns before any listener method fires.
     */
    open fun getWidgetDebts(token: String, apiKey: String, listener: Listener) {
        api?.getWidgetDebts(BEARER + token, apiKey)?.enqueue(object : Callback<GetWidgetDebtsResponse> {
            // Covers calls where no HTTP response arrived. t.toString() keeps the exception class
            // and its message.
            override fun onFailure(call: Call<GetWidgetDebtsResponse>, t: Throwable) {
                listener.onGetWidgetDebtsFailure(
                    GetWidgetDebtsError.Unknown(
                        -1,
                        t.toString()
                    )
                )
            }

            override fun onResponse(call: Call<GetWidgetDebtsResponse>, response: Response<GetWidgetDebtsResponse>) {
                if (response.isSuccessful) {
                    // A 2xx response with a null body produces no callback at all.
                    response.body()?.let { listener.onGetWidgetDebtsStatusSuccess(it.data.toDomain()) }
                } else {
                    // json stays null when there is no error body, when the body is empty, or when
                    // it fails to parse as a JSON object.
                    var json: JSONObject? = null
                    response.errorBody()?.let {
                        val errorText = it.charStream().readText()
                        if (errorText.isNotEmpty()) {
                            json = try {
                                JSONObject(errorText)
                            } catch (e: JSONException) {
                                null
                            }
                        }
                    }
                    // Example: a 500 with {"message":"Server down","status":1002} gives "Server
                    // down" and 1002, and a missing key falls back to "" or -1. A non-JSON body
                    // uses the status line's reason phrase and HTTP code instead.
                    val (message, status) = if (json != null && json.toString() != null) {
                        Pair(json!!.optString(MESSAGE, ""), json!!.optInt(STATUS, -1))
                    } else {
                        Pair(response.raw().message, response.raw().code)
                    }
                    // The branch is chosen by the real HTTP code, not the status read from the
                    // body, so the two can differ. Codes not listed here, such as 401, become
                    // Unknown.
                    when (response.code()) {
                        HTTP_INTERNAL_ERROR -> listener.onGetWidgetDebtsFailure(
                            GetWidgetDebtsError.InternalDebtsError(
                                status,
                                message
                            )
                        )
                        HTTP_BAD_REQUEST -> listener.onGetWidgetDebtsFailure(
                            GetWidgetDebtsError.BadRequest(
                                status,
                                message
                            )
                        )
                        HTTP_BAD_GATEWAY -> listener.onGetWidgetDebtsFailure(
                            GetWidgetDebtsError.BadGateway(
                                status,
                                message
                            )
                        )
                        HTTP_NOT_FOUND -> listener.onGetWidgetDebtsFailure(
                            GetWidgetDebtsError.NotFound(
                                status,
                                message
                            )
                        )
                        HTTP_FORBIDDEN -> listener.onGetWidgetDebtsFailure(
                            GetWidgetDebtsError.Forbidden(
                                status,
                                message
                            )
                        )
                        else -> listener.onGetWidgetDebtsFailure(
                            GetWidgetDebtsError.Unknown(
                                status,
                                message
                            )
                        )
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
