package net.cyritro.campusdigital.domain.data.error

sealed class GetWidgetCredentialError: Throwable() {
    /**
     * When created with no arguments, statusCode is -1 and body is the fixed text below, unlike
     * the other subclasses, which require both values.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ): GetWidgetCredentialError()

    class Unknown(val statusCode: Int, val body: String): GetWidgetCredentialError()

    class BadRequest(val statusCode: Int, val body: String): GetWidgetCredentialError()

    class Forbidden(val statusCode: Int, val body: String): GetWidgetCredentialError()

    class NotFound(val statusCode: Int, val body: String): GetWidgetCredentialError()

    class InternalDebtsError(val statusCode: Int, val body: String): GetWidgetCredentialError()

    class BadGateway(val statusCode: Int, val body: String): GetWidgetCredentialError()
}
