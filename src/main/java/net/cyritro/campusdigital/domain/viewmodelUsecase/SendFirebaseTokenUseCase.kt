/*
 * Sends a Firebase token through RetrofitApiUtil and exposes the callback as an
 * Observable<Boolean> wrapped by RxAsync.getAsync.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.domain.listeners.SendFireBaseListener

class SendFirebaseTokenUseCase constructor(
    private val retrofitApi: RetrofitApiUtil
) {

    fun sendFireBaseToken(fireBaseToken: String): Observable<Boolean> {
        return RxAsync.getAsync(sendFireBaseImpl(fireBaseToken))
    }

    private fun sendFireBaseImpl(fireBaseToken: String): Observable<Boolean> {
        // The create lambda runs once per subscription, so each subscriber triggers its own
        // sendFireBaseToken call with the same token.
        return Observable.create { subscriber: ObservableEmitter<Boolean> ->
            retrofitApi.sendFireBaseToken(
                fireBaseToken, object: SendFireBaseListener {
                    override fun onSendFireBaseTokenStatusSuccess() {
                        // Success always emits true and then completes; this code never emits
                        // false, so a failure arrives only as onError carrying the
                        // SendFireBaseTokenError.
                        subscriber.onNext(true)
                        subscriber.onComplete()
                    }

                    override fun onSendFireBaseStatusFailure(error: SendFireBaseTokenError) {
                        subscriber.onError(error)
                    }
                }
            )
        }
    }

}
