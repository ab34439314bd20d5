package net.cyritro.campusdigital.domain.data.error

/**
 * Throwable() is called without a message, so message is null, and callers must read statusCode
 * and body instead.
 */
sealed class GetWidgetHidError: Throwable() {
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ): GetWidgetHidError()

    class Unknown(val statusCode: Int, val body: String): GetWidgetHidError()

    class BadRequest(val statusCode: Int, val body: String): GetWidgetHidError()

    class Forbidden(val statusCode: Int, val body: String): GetWidgetHidError()

    class NotFound(val statusCode: Int, val body: String): GetWidgetHidError()

    class InternalHidError(val statusCode: Int, val body: String): GetWidgetHidError()

    class BadGateway(val statusCode: Int, val body: String): GetWidgetHidError()
}
