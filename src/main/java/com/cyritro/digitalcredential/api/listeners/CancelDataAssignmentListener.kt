package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.CancelDataAssignmentError

/**
 * Receives the result of the data assignment cancellation.
 */
interface CancelDataAssignmentListener {
    fun onCancelDataAssignmentSuccess()
    fun onCancelDataAssignmentFailure(error: CancelDataAssignmentError)
}
