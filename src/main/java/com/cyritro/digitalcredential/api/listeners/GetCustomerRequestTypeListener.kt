package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.GetCustomerRequestTypesError

/**
 * Receives the request type groups, each as a map (groupId, groupName, requestTypes), or a
 * GetCustomerRequestTypesError.
 */
interface GetCustomerRequestTypeListener {
    fun onGetCustomerRequestTypeSuccess(customerRequestType: MutableList<HashMap<String, Any>>)
    fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError)
}
