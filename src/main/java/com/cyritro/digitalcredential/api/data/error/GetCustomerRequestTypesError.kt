/*
 * Throwable-based sealed errors for fetching customer request types; every case, parsing failures
 * included, keeps the status code and body text.
 */
package com.cyritro.digitalcredential.api.data.error

sealed class GetCustomerRequestTypesError : Throwable() {
    class Unknown(val statusCode: Int, val body: String) : GetCustomerRequestTypesError()
    class ParsingError(val statusCode: Int, val body: String) : GetCustomerRequestTypesError()
    class InvalidRequest(val statusCode: Int, val body: String) : GetCustomerRequestTypesError()
}
