package net.cyritro.campusdigital.domain.endpoint

import java.net.HttpURLConnection.HTTP_BAD_GATEWAY
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.data.widgets.hid.GetWidgetHidResponse
import net.cyritro.campusdigital.domain.data.widgets.hid.mapper.toDomain
import net.cyritro.campusdigital.domain.rest.GetWidgetHidAPI
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * With a null api nothing is sent and no callback runs.
 */
internal open class GetWidgetHidEndpoint(private val api: GetWidgetHidAPI?) {

    interface Listener {
        fun onGetWidgetHidFailure(error: GetWidgetHidError)
        fun onGetWidgetHidStatusSuccess(widgetsHidData: WidgetsHidData)
    }

    /**
     * The token gets the "Bearer " prefix here. The result arrives later, through the listener
     * only.
     */
    open fun getWidgetHid(token: String, apiKey: String, listener: Listener) {
        api?.getWidgetHid(BEARER + token, apiKey)?.enqueue(object : Callback<GetWidgetHidResponse> {
            override fun onFailure(call: Call<GetWidgetHidResponse>, t: Throwable) {
                listener.onGetWidgetHidFailure(
                    GetWidgetHidError.Unknown(
                        -1,
                        t.toString()
                    )
                )
            }

            override fun onResponse(call: Call<GetWidgetHidResponse>, response: Response<GetWidgetHidResponse>) {
                if (response.isSuccessful) {
                    // A successful response whose body is null is dropped silently, with neither
                    // listener method called.
                    response.body()?.let { listener.onGetWidgetHidStatusSuccess(it.data.toDomain()) }
                } else {
                    var json: JSONObject? = null
                    response.errorBody()?.let {
                        val errorText = it.charStream().readText()
                        if (errorText.isNotEmpty()) {
                            // Any body text that is not a valid JSON object, such as an HTML error
                            // page, is swallowed here and leaves json null.
                            json = try { JSONObject(errorText) } catch (e: JSONException) { null }
                        }
                    }
                    // The JSON path defaults to "" for a missing message and -1 for a missing
                    // status. Example: a 404 whose body is {"status":7} yields NotFound(7, "").
                    // Without JSON, a 404 yields the reason phrase and 404.
                    val (message, status) = if (json != null && json.toString() != null) {
                        Pair(json!!.optString(MESSAGE, ""), json!!.optInt(STATUS, -1))
                    } else {
                        Pair(response.raw().message, response.raw().code)
                    }
                    // Only 500, 400, 502, 404 and 403 have their own subtypes. Every other non-2xx
                    // code, including 401, falls to Unknown.
                    when (response.code()) {
                        HTTP_INTERNAL_ERROR -> listener.onGetWidgetHidFailure(
                            GetWidgetHidError.InternalHidError(
                                status,
                                message
                            )
                        )
                        HTTP_BAD_REQUEST -> listener.onGetWidgetHidFailure(
                            GetWidgetHidError.BadRequest(
                                status,
                                message
                            )
                        )
                        HTTP_BAD_GATEWAY -> listener.onGetWidgetHidFailure(
                            GetWidgetHidError.BadGateway(
                                status,
                                message
                            )
                        )
                        HTTP_NOT_FOUND -> listener.onGetWidgetHidFailure(
                            GetWidgetHidError.NotFound(
                                status,
                                message
                            )
                        )
                        HTTP_FORBIDDEN -> listener.onGetWidgetHidFailure(
                            GetWidgetHidError.Forbidden(
                                status,
                                message
                            )
                        )
                        else -> listener.onGetWidgetHidFailure(
                            GetWidgetHidError.Unknown(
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
