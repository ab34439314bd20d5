/*
 * Fans the endpoint's QR-key result out to every listener registered at that moment. Listeners
 * must be registered before getQRKeys is called for them to hear this call's answer.
 */
package com.cyritro.digitalcredential.api.usecase

import com.cyritro.digitalcredential.api.data.error.GetQRKeysError
import com.cyritro.digitalcredential.api.data.qr.GetQRKeysResponse
import com.cyritro.digitalcredential.api.endpoint.GetQRKeysEndpoint
import com.cyritro.digitalcredential.api.utils.BaseObservable

/**
 * Fetches the user's QR keys of every provider and relays the answer, unfiltered, to every
 * registered listener.
 */
class GetQRKeysUseCase(private val mGetQRKeysEndpoint: GetQRKeysEndpoint?) :
    BaseObservable<GetQRKeysUseCase.Listener>() {

    fun getQRKeys(token: String, apiKey: String) {
        // A null endpoint means nothing is sent and no listener is called.
        mGetQRKeysEndpoint?.getQRKeys(token, apiKey, object : GetQRKeysEndpoint.Listener {
            // The response may be null; it is passed through as is, so listeners must handle null.
            override fun onGetQRKeysSuccess(response: GetQRKeysResponse?) {
                for (listener in listeners) {
                    listener.onGetQRKeysSuccess(response)
                }
            }

            override fun onGetQRKeysFailure(error: GetQRKeysError) {
                for (listener in listeners) {
                    listener.onGetQRKeysFailure(error)
                }
            }
        })
    }

    interface Listener {
        /**
         * The qrKeysResponse may be null.
         */
        fun onGetQRKeysSuccess(qrKeysResponse: GetQRKeysResponse?)
        fun onGetQRKeysFailure(error: GetQRKeysError)
    }
}
