package net.cyritro.campusdigital.domain.data.error

sealed class GetMessagesError: Throwable() {
    class AccessDenied(val statusCode: Int, val body: String): GetMessagesError()

    /**
     * Defaults allow LoginRequired() with no arguments, which gives statusCode -1 and the fixed
     * text below as body.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ): GetMessagesError()

    class Unknown(val statusCode: Int, val body: String): GetMessagesError()

    class InternalError(val statusCode: Int, val body: String): GetMessagesError()

    class BadGateway(val statusCode: Int, val body: String): GetMessagesError()
}
