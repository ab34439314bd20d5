/*
 * Sends a replacement widget list to the server and hands back the list the server returns.
 * putWidgets enqueues the call with the caller's prebuilt RequestBody. The callback passes the
 * response's data list straight through on success. Otherwise it builds a PutWidgetsError from the
 * error body's JSON message and status, or from the raw HTTP status line. The error subtype is
 * picked from the HTTP code: 401, 500, 502 and 400 have their own, and the rest are Unknown.
 */
package net.cyritro.campusdigital.domain.endpoint

import java.net.HttpURLConnection.HTTP_BAD_GATEWAY
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigital.domain.rest.PutWidgetsAPI
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.response.GetWidgetsListResponse
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A null api means putWidgets sends nothing and never calls the listener.
 */
internal open class PutWidgetsEndpoint(private val api: PutWidgetsAPI?) {

    interface Listener {
        fun onPutWidgetsStatusFailure(error: PutWidgetsError)
        fun onPutWidgetsStatusSuccess(widgetsList: ArrayList<WidgetsData>)
    }

    /**
     * Instance fields rather than companion constants, with the same values as in the other
     * endpoints.
     */
    private val BEARER = "Bearer "
    private val STATUS = "status"
    private val MESSAGE = "message"

    /**
     * The body must already be serialised by the caller, since this method passes it through as
     * is.
     */
    open fun putWidgets(token: String, widgetsListRequestBody: RequestBody, listener: Listener) {
        api?.putWidgetsAPI(BEARER + token, widgetsListRequestBody)
            ?.enqueue(object : Callback<GetWidgetsListResponse?> {
                override fun onResponse(call: Call<GetWidgetsListResponse?>, response: Response<GetWidgetsListResponse?>) {
                    if (response.isSuccessful) {
                        // The list is passed as the response holds it, with no domain mapping. A
                        // null body yields no callback.
                        response.body()?.let { listener.onPutWidgetsStatusSuccess(it.data) }
                    } else {
                        // An empty or non-JSON error body leaves json null, so the fallback branch
                        // below applies.
                        var json: JSONObject? = null
                        response.errorBody()?.let {
                            val errorText = it.charStream().readText()
                            if (!errorText.isEmpty()) {
                                json = try { JSONObject(errorText) } catch (e: JSONException) { null }
                            }
                        }
                        var message: String
                        var status: Int
                        // Missing JSON keys give message "" and status -1. Example: a 400 with
                        // body {"message":"bad widget id"} reports InvalidRequest(-1, "bad widget
                        // id").
                        if (json != null && json.toString() != null) {
                            message = json!!.optString(MESSAGE, "")
                            status = json!!.optInt(STATUS, -1)
                        } else {
                            message = response.raw().message
                            status = response.raw().code
                        }
                        // Matching uses response.code(), so status may hold a different,
                        // server-defined value. A 403 here falls to Unknown.
                        when (response.code()) {
                            HTTP_UNAUTHORIZED -> listener.onPutWidgetsStatusFailure(
                                PutWidgetsError.AccessDenied(
                                    status,
                                    message
                                )
                            )
                            HTTP_INTERNAL_ERROR -> listener.onPutWidgetsStatusFailure(
                                PutWidgetsError.InternalError(
                                    status,
                                    message
                                )
                            )
                            HTTP_BAD_GATEWAY -> listener.onPutWidgetsStatusFailure(
                                PutWidgetsError.BadGateway(
                                    status,
                                    message
                                )
                            )
                            HTTP_BAD_REQUEST -> listener.onPutWidgetsStatusFailure(
                                PutWidgetsError.InvalidRequest(
                                    status,
                                    message
                                )
                            )
                            else -> listener.onPutWidgetsStatusFailure(
                                PutWidgetsError.Unknown(
                                    status,
                                    message
                                )
                            )
                        }
                    }
                }

                // Reached when no HTTP response was received. -1 marks that no status is
                // available.
                override fun onFailure(call: Call<GetWidgetsListResponse?>, t: Throwable) {
                    listener.onPutWidgetsStatusFailure(PutWidgetsError.Unknown(-1, t.toString()))
                }
            })
    }
}
