package com.cyritro.digitalcredential.api.data.error

/**
 * Failures of the entity configuration request, picked by the HTTP status. -1 marks a failure with
 * no HTTP response.
 */
sealed class GetEntityConfigError : Throwable() {
    class InvalidRequest(val errorCode: Int, val errorMessage: String) : GetEntityConfigError()
    class NotFound(val errorCode: Int, val errorMessage: String) : GetEntityConfigError()
    class InternalError(val errorCode: Int, val errorMessage: String) : GetEntityConfigError()
    class BadGateway(val errorCode: Int, val errorMessage: String) : GetEntityConfigError()
    class Unknown(val errorCode: Int, val errorMessage: String) : GetEntityConfigError()
}
