package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.CreateCustomerRequestError

/**
 * Receives the result of sending a customer request.
 */
interface CreateCustomerRequestListener {
    fun onCreateCustomerRequestSuccess()
    fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError)
}
