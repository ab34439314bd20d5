/*
 * Sealed Throwable hierarchy of failure kinds, each with a status code and body text.
 * LoginRequired alone has defaults, so LoginRequired() gives status -1 and a fixed message without
 * any server reply.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetWidgetWebError: Throwable() {
    class LoginRequired(val statusCode: Int = -1, val body: String = "Access token is required to perform this operation"): GetWidgetWebError()
    class AccessDenied(val statusCode: Int, val body: String): GetWidgetWebError()
    class BadGateway(val statusCode: Int, val body: String): GetWidgetWebError()
    class NotFound(val statusCode: Int, val body: String): GetWidgetWebError()
    class InternalError(val statusCode: Int, val body: String): GetWidgetWebError()
    class Unknown(val statusCode: Int, val body: String): GetWidgetWebError()
}
