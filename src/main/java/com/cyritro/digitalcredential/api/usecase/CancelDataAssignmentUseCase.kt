/*
 * Turns the endpoint's callback into BaseObservable notifications. Callers register listeners
 * first and then call cancelDataAssignment, because only listeners present when the endpoint
 * answers hear the result.
 */
package com.cyritro.digitalcredential.api.usecase

import com.cyritro.digitalcredential.api.data.error.CancelDataAssignmentError
import com.cyritro.digitalcredential.api.endpoint.CancelDataAssignmentEndpoint
import com.cyritro.digitalcredential.api.utils.BaseObservable

/**
 * Sends the data assignment cancellation and relays the endpoint's result to every registered
 * listener.
 */
class CancelDataAssignmentUseCase(private val mCancelDataAssignmentEndpoint: CancelDataAssignmentEndpoint?) :
    BaseObservable<CancelDataAssignmentUseCase.Listener>() {

    fun cancelDataAssignment(accessToken: String, apiKey: String, reasonOfLeaving: String) {
        // When the endpoint is null, the ?. call skips the request entirely, and no listener is
        // ever told anything.
        mCancelDataAssignmentEndpoint?.cancelDataAssignment(accessToken, apiKey, reasonOfLeaving,
            object : CancelDataAssignmentEndpoint.Listener {
                override fun onCancelDataAssignmentSuccess() {
                    // The loop walks a snapshot of the CopyOnWriteArraySet, so a listener that
                    // registers during this loop is not called for this result.
                    for (listener in listeners) {
                        listener.onCancelDataAssignmentSuccess()
                    }
                }

                override fun onCancelDataAssignmentFailure(error: CancelDataAssignmentError) {
                    // Each listener gets the same error object, unchanged.
                    for (listener in listeners) {
                        listener.onCancelDataAssignmentFailure(error)
                    }
                }
            })
    }

    /**
     * Listeners implement both methods, and each call to cancelDataAssignment that reaches the
     * endpoint leads to one of them.
     */
    interface Listener {
        fun onCancelDataAssignmentSuccess()
        fun onCancelDataAssignmentFailure(error: CancelDataAssignmentError)
    }
}
