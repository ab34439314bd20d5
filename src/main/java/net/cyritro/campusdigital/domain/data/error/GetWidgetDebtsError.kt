package net.cyritro.campusdigital.domain.data.error

sealed class GetWidgetDebtsError: Throwable() {
    /**
     * This is the only subclass with default field values.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ): GetWidgetDebtsError()

    class Unknown(val statusCode: Int, val body: String): GetWidgetDebtsError()

    class BadRequest(val statusCode: Int, val body: String): GetWidgetDebtsError()

    class Forbidden(val statusCode: Int, val body: String): GetWidgetDebtsError()

    class NotFound(val statusCode: Int, val body: String): GetWidgetDebtsError()

    class InternalDebtsError(val statusCode: Int, val body: String): GetWidgetDebtsError()

    class BadGateway(val statusCode: Int, val body: String): GetWidgetDebtsError()
}
