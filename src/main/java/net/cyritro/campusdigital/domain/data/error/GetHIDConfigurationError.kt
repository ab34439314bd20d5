/*
 * Sealed Throwable hierarchy of six subclasses, each requiring a status code and body. A when over
 * it needs no else branch once all six are handled.
 */
package net.cyritro.campusdigital.domain.data.error

/**
 * The superclass is built with Throwable(), so message is null, and the details live only in
 * statusCode and body.
 */
sealed class GetHIDConfigurationError: Throwable() {
    class AccessDenied(val statusCode: Int, val body: String): GetHIDConfigurationError()

    class InvalidRequest(val statusCode: Int, val body: String): GetHIDConfigurationError()

    class NotFound(val statusCode: Int, val body: String): GetHIDConfigurationError()

    class InternalError(val statusCode: Int, val body: String): GetHIDConfigurationError()

    class BadGateway(val statusCode: Int, val body: String): GetHIDConfigurationError()

    class Unknown(val statusCode: Int, val body: String): GetHIDConfigurationError()
}
