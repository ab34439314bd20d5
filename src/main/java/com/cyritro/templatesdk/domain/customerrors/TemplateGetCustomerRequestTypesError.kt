package com.cyritro.templatesdk.domain.customerrors

import com.cyritro.digitalcredential.api.data.error.GetCustomerRequestTypesError

/**
 * The API's failure to read the support request types, as the template reports it.
 */
class TemplateGetCustomerRequestTypesError(val error: GetCustomerRequestTypesError) : Throwable(error.toString())
