/*
 * Posts one banner tap, with the token after BEARER and the banner id in the path. Unlike the
 * other endpoints, the API here is not nullable, so every call sends a request.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.cyritro.digitalcredential.api.data.SendBannerMetricsRequest
import com.cyritro.digitalcredential.api.rest.SendBannerMetricsAPI
import com.cyritro.digitalcredential.api.utils.BEARER
import com.cyritro.digitalcredential.config.LogCat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends banner tap metrics. Nobody waits for the result, so a failure is only logged.
 */
open class SendBannerMetricsEndpoint(private val mSendBannerMetricsAPI: SendBannerMetricsAPI) {

    open fun sendBannerMetrics(token: String, bannerId: String, request: SendBannerMetricsRequest) {
        mSendBannerMetricsAPI.sendBannerMetrics(BEARER + token, bannerId, request).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (!response.isSuccessful) {
                    // Only the status code is logged, and the error body is not read.
                    LogCat.log(LogCat.LogType.W, TAG, "Banner metrics not sent: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                LogCat.log(LogCat.LogType.W, TAG, "Banner metrics not sent: $t")
            }
        })
    }

    companion object {
        /**
         * TAG is typed String? because simpleName is nullable.
         */
        private val TAG = SendBannerMetricsEndpoint::class.simpleName
    }
}
