/*
 * Cancels the user's data assignment through the digital credential API, using the given reason,
 * and reports the outcome as an RxJava Observable. cancelGdpr passes the Observable built by
 * cancelGdprImpl through RxAsync.getAsync. The listener callbacks then drive the emitter: on
 * success it emits a single true and completes, and on failure it ends the stream with the API's
 * error.
 */
package com.cyritro.templatesdk.domain

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.CancelDataAssignmentError
import com.cyritro.digitalcredential.api.listeners.CancelDataAssignmentListener
import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable

class CancelGdprUseCase(private val digitalCredentialAPI: DigitalCredentialApi) {

    fun cancelGdpr(reason: String): Observable<Boolean> {
        return RxAsync.getAsync(
            cancelGdprImpl(reason)
        )
    }

    private fun cancelGdprImpl(reason: String): Observable<Boolean> {
        // The API call sits inside Observable.create, so nothing runs until subscription and each
        // subscriber sends its own cancellation request.
        return Observable.create<Boolean> { emitter ->
            digitalCredentialAPI.cancelDataAssignment(reason, object : CancelDataAssignmentListener {
                override fun onCancelDataAssignmentSuccess() {
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                override fun onCancelDataAssignmentFailure(error: CancelDataAssignmentError) {
                    emitter.onError(error)
                }
            })
        }
    }
}
