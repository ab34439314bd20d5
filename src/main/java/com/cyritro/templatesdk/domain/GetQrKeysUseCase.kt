/*
 * Fetches the QR keys for one provider from the digital credential API and converts them into the
 * template's own QRKey model. getQrKeys returns the Observable from getQrKeysImpl as it is,
 * without passing it through RxAsync.getAsync. The API listener feeds the emitter, which delivers
 * one mapped list or one error.
 */
package com.cyritro.templatesdk.domain

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.GetQRKeysError
import com.cyritro.digitalcredential.api.data.qr.QRProviders
import com.cyritro.digitalcredential.api.listeners.GetQRKeysListener
import com.cyritro.templatesdk.domain.mapper.QrKeysMapper
import com.cyritro.templatesdk.models.QRKey
import io.reactivex.Observable

class GetQrKeysUseCase(private val digitalCredentialApi: DigitalCredentialApi) {
    fun getQrKeys(provider: QRProviders): Observable<java.util.ArrayList<QRKey>> {
        return getQrKeysImpl(provider)
    }

    private fun getQrKeysImpl(provider: QRProviders) : Observable<java.util.ArrayList<QRKey>> {
        return Observable.create<java.util.ArrayList<QRKey>> { emitter ->
            digitalCredentialApi.getQRKeys(provider, object :  GetQRKeysListener {
                // QrKeysMapper.transformList maps the API's QRKey list into an ArrayList of the
                // template QRKey type. That list is emitted as the only item, and then the stream
                // completes.
                override fun onSuccess(qrKeys: List<com.cyritro.digitalcredential.api.data.qr.QRKey>) {
                    val res = QrKeysMapper.transformList(qrKeys)
                    emitter.onNext(res)
                    emitter.onComplete()
                }

                override fun onFailure(error: GetQRKeysError) {
                    // The GetQRKeysError reaches subscribers unwrapped, as the stream's error.
                    emitter.onError(error)
                }
            })
        }
    }
}
