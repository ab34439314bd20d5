/*
 * Sealed Throwable hierarchy of five subclasses, each storing a status code and body. A when over
 * CheckVersionError can be exhaustive without an else branch.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class CheckVersionError: Throwable() {
    class InvalidRequest(val statusCode: Int, val body: String): CheckVersionError()

    class NotFound(val statusCode: Int, val body: String): CheckVersionError()

    class InternalError(val statusCode: Int, val body: String): CheckVersionError()

    class BadGateway(val statusCode: Int, val body: String): CheckVersionError()

    class Unknown(val statusCode: Int, val body: String): CheckVersionError()
}
