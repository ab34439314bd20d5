/*
 * Sends a version check through GetVersionAPI and reports the outcome asynchronously to a
 * Listener. checkVersion enqueues the Retrofit call, and the callback handles three outcomes: it
 * delivers the parsed body on success, maps an error status to a CheckVersionError subtype, or
 * turns a transport failure into Unknown. When the API is null, or getVersion returns null,
 * nothing is sent and the listener is never called.
 */
package net.cyritro.campusdigital.domain.endpoint

import com.cyritro.digitalcredential.api.utils.getResponseError

import net.cyritro.campusdigital.domain.data.GetVersionResponse
import net.cyritro.campusdigital.domain.data.error.CheckVersionError
import net.cyritro.campusdigital.domain.rest.GetVersionAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class CheckVersionEndpoint (private var mGetVersionAPI: GetVersionAPI?) {

    interface Listener {
        fun onCheckVersionSuccess(response: GetVersionResponse)
        fun onCheckVersionFailure(error: CheckVersionError)
    }

    /**
     * Returns at once; the listener methods run later on Retrofit's callback executor, at most
     * once per call.
     */
    open fun checkVersion(applicationId: String, platform: String,
                     version: String, listener: Listener) {
        mGetVersionAPI?.getVersion(applicationId, platform, version)?.enqueue(object :
            Callback<GetVersionResponse> {
            override fun onFailure(
                call: Call<GetVersionResponse>,
                t: Throwable) {
                // The code -1 marks that no HTTP response arrived, and the throwable's toString
                // becomes the message.
                listener.onCheckVersionFailure(
                    CheckVersionError.Unknown(-1  ,
                        t.toString()
                    )
                )
            }
            override fun onResponse(
                call: Call<GetVersionResponse>,
                response: Response<GetVersionResponse>) {
                if (response.isSuccessful) {
                    // A successful status with a null body calls neither listener method, so
                    // callers cannot count on always getting a callback.
                    response.body()?.let {
                        listener.onCheckVersionSuccess(it)
                    }
                } else {
                    // The status and message in each error come from the error body via
                    // getResponseError, while the HTTP code picks the subtype. For example, a 404
                    // yields NotFound carrying the body's own errorCode, not 404.
                    val errorResponse = response.getResponseError()
                    val errorMessage = errorResponse.errorMessage
                    val status = errorResponse.errorCode
                    // Only 400, 404, 500 and 502 have their own types; any other non-2xx code,
                    // such as 401 or 503, falls to Unknown.
                    when (response.code()) {
                        400 ->
                            listener.onCheckVersionFailure(
                                CheckVersionError.InvalidRequest(
                                    status,
                                    errorMessage
                                )
                            )
                        404 ->
                            listener.onCheckVersionFailure(
                                CheckVersionError.NotFound(
                                    status,
                                    errorMessage
                                )
                            )
                        500 ->
                            listener.onCheckVersionFailure(
                                CheckVersionError.InternalError(
                                    status,
                                    errorMessage
                                )
                            )
                        502 ->
                            listener.onCheckVersionFailure(
                                CheckVersionError.BadGateway(
                                    status,
                                    errorMessage
                                )
                            )
                        else ->
                            listener.onCheckVersionFailure(
                                CheckVersionError.Unknown(
                                    status,
                                    errorMessage
                                )
                            )
                    }
                }
            }
        })
    }
}
