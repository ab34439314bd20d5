/*
 * Sealed Throwable hierarchy of six failure kinds named after HTTP outcomes, each holding a status
 * code and body text, so a when over it can cover every subclass without an else branch.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetWidgetWebAuthDataError: Throwable() {
    class AccessDenied(val statusCode: Int, val body: String): GetWidgetWebAuthDataError()
    class BadRequest(val statusCode: Int, val body: String): GetWidgetWebAuthDataError()
    class BadGateway(val statusCode: Int, val body: String): GetWidgetWebAuthDataError()
    class ServiceUnavailable(val statusCode: Int, val body: String): GetWidgetWebAuthDataError()
    class InternalError(val statusCode: Int, val body: String): GetWidgetWebAuthDataError()
    class Unknown(val statusCode: Int, val body: String): GetWidgetWebAuthDataError()
}
