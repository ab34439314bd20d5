/*
 * Fetches the widget list for a token through an asynchronous Retrofit call and reports the result
 * to a Listener. On success the listener gets the response's data list; otherwise it gets a
 * GetWidgetsListError chosen from the HTTP status or from a transport failure.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.response.GetWidgetsListResponse
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetsListAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetWidgetsListEndPoint(
    private val api: GetWidgetsListAPI?)
{
    companion object {
        /**
         * Joined in front of the raw token, so a token "abc" is sent as "Bearer abc"; callers pass
         * the token without this prefix.
         */
        private const val bearer = "Bearer "
    }

    interface Listener {
        fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>)
        fun onGetWidgetListFailure(error: GetWidgetsListError)
    }

    fun getWidgetList(token: String, listener: Listener) {

        // When api is null this stays null, no request is enqueued and the listener is never
        // called.
        val getWidgetList = api?.getWidgetList(bearer + token)

        getWidgetList?.enqueue(object : Callback<GetWidgetsListResponse> {
            override fun onResponse(call: Call<GetWidgetsListResponse>, response: Response<GetWidgetsListResponse>) {
                if (response.isSuccessful) {
                    // A successful status with a null body calls neither listener method.
                    response.body()?.let { listener.onGetWidgetListSuccess(it.data) }
                } else {
                    val message : String = response.raw().message
                    val code : Int = response.raw().code
                    // response.code() matches the raw code, so a 404 becomes NotFound(404,
                    // message); any status not listed, such as 403, becomes Unknown.
                    when (response.code()) {
                        401 -> listener.onGetWidgetListFailure(GetWidgetsListError.AccessDenied(code, message))
                        404 -> listener.onGetWidgetListFailure(GetWidgetsListError.NotFound(code, message))
                        500 -> listener.onGetWidgetListFailure(GetWidgetsListError.InternalError(code, message))
                        502 -> listener.onGetWidgetListFailure(GetWidgetsListError.BadGateway(code, message))
                        else -> listener.onGetWidgetListFailure(GetWidgetsListError.Unknown(code, message))
                    }
                }
            }
            override fun onFailure(call: Call<GetWidgetsListResponse>, t: Throwable) {
                // The -1 marks a failure with no HTTP status, such as a network error, and the
                // exception text stands in for the body.
                listener.onGetWidgetListFailure(GetWidgetsListError.Unknown(-1, t.toString()))
            }
        })
    }

}
