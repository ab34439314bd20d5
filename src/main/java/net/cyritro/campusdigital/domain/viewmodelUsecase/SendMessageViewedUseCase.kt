/*
 * Marks a message as viewed by its id through RetrofitApiUtil.markAsViewed and reports the
 * callback as an Observable<Boolean> wrapped by RxAsync.getAsync.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.domain.listeners.MarkAsViewedListener

class SendMessageViewedUseCase constructor(
    private val retrofitApi: RetrofitApiUtil
) {

    fun sendMessageViewed(messageId: String): Observable<Boolean> {
        return RxAsync.getAsync(sendMessageViewedImpl(messageId))
    }

    private fun sendMessageViewedImpl(messageId: String): Observable<Boolean> {
        // Nothing is sent until subscription; each subscriber makes a separate markAsViewed call
        // for the same messageId.
        return Observable.create { subscriber: ObservableEmitter<Boolean> ->
            retrofitApi.markAsViewed(
                messageId, object: MarkAsViewedListener {
                    // Only true is ever emitted; a failed call ends the stream with the
                    // MarkAsViewedError instead.
                    override fun onMarkAsViewedSuccess() {
                        subscriber.onNext(true)
                        subscriber.onComplete()
                    }

                    override fun onMarkAsViewedFailure(error: MarkAsViewedError) {
                        subscriber.onError(error)
                    }
                }
            )
        }
    }

}
