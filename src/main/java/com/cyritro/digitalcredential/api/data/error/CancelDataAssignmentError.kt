package com.cyritro.digitalcredential.api.data.error

/**
 * Failures of the data assignment cancellation. LoginRequired is raised locally when there is no
 * session; the others come from the server's answer.
 */
sealed class CancelDataAssignmentError : Throwable() {
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ) : CancelDataAssignmentError()

    class AccessDenied(val statusCode: Int, val body: String) : CancelDataAssignmentError()
    class Unknown(val statusCode: Int, val body: String) : CancelDataAssignmentError()
}
