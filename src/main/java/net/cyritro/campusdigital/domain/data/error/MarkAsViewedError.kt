package net.cyritro.campusdigital.domain.data.error

/**
 * Sealed, so adding a subclass breaks every exhaustive when until that when handles the new case.
 */
sealed class MarkAsViewedError: Throwable() {
    class AccessDenied(val statusCode: Int, val body: String): MarkAsViewedError()

    /**
     * It is built with defaults: code -1, which is not an HTTP status, and a fixed body text.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ): MarkAsViewedError()

    class Unknown(val statusCode: Int, val body: String): MarkAsViewedError()

    class InternalError(val statusCode: Int, val body: String): MarkAsViewedError()

    class BadGateway(val statusCode: Int, val body: String): MarkAsViewedError()
}
