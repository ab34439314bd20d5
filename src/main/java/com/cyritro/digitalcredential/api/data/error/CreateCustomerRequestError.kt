/*
 * Throwable-based sealed errors for creating a customer, each keeping the status code and body
 * text.
 */
package com.cyritro.digitalcredential.api.data.error

sealed class CreateCustomerRequestError : Throwable() {
    class Unknown(val statusCode: Int, val body: String) : CreateCustomerRequestError()
    class InvalidRequest(val statusCode: Int, val body: String) : CreateCustomerRequestError()
}
