package net.cyritro.campusdigital.domain.data.error

/**
 * Throwable() leaves message null, so logging message alone shows nothing; the details sit in
 * body.
 */
sealed class PutWidgetsError: Throwable() {
    class AccessDenied(val statusCode: Int, val body: String): PutWidgetsError()

    /**
     * The default code -1 falls outside the HTTP status range, so it cannot be mistaken for a
     * server reply.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ): PutWidgetsError()

    class Unknown(val statusCode: Int, val body: String): PutWidgetsError()

    class InternalError(val statusCode: Int, val body: String): PutWidgetsError()

    class BadGateway(val statusCode: Int, val body: String): PutWidgetsError()

    class InvalidRequest(val statusCode: Int, val body: String): PutWidgetsError()
}
