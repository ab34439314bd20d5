package com.cyritro.templatesdk.domain.customerrors

import com.cyritro.digitalcredential.api.data.error.CreateCustomerRequestError

/**
 * The API's failure to create a support request, as the template reports it.
 */
class TemplateCreateCustomerRequestError(val error: CreateCustomerRequestError) : Throwable(error.toString())
