/*
 * Loads the grouped customer request types through GetCustomerRequestTypeEndpoint and passes the
 * list or the error to every registered Listener. getCustomerRequestTypes takes no input; the
 * endpoint performs the request, and its anonymous callback hands the result straight to
 * notifySuccess or notifyFailure. If the endpoint is null the call does nothing and no listener is
 * told.
 */
package com.cyritro.digitalcredential.api.usecase

import com.cyritro.digitalcredential.api.data.CustomerRequestTypeGroup
import com.cyritro.digitalcredential.api.data.error.GetCustomerRequestTypesError
import com.cyritro.digitalcredential.api.endpoint.GetCustomerRequestTypeEndpoint
import com.cyritro.digitalcredential.api.utils.BaseObservable

class GetCustomerRequestTypeUseCase(private val mGetCustomerRequestTypeEndpoint: GetCustomerRequestTypeEndpoint?) :
        BaseObservable<GetCustomerRequestTypeUseCase.Listener>() {

    fun getCustomerRequestTypes() {
        mGetCustomerRequestTypeEndpoint?.getCustomerRequestTypes(object: GetCustomerRequestTypeEndpoint.Listener{
            override fun onGetCustomerRequestTypeSuccess(customerRequestTypes: List<CustomerRequestTypeGroup>) {
                notifySuccess(customerRequestTypes)
            }

            override fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: GetCustomerRequestTypesError) {
        for (listener in listeners) {
            listener.onGetCustomerRequestTypeFailure(error)
        }
    }

    /**
     * Listeners are called in iteration order with the same list instance. An empty list is still
     * delivered as a success, not as a failure.
     */
    private fun notifySuccess(customerRequestTypes: List<CustomerRequestTypeGroup>) {
        for (listener in listeners) {
            listener.onGetCustomerRequestTypeSuccess(customerRequestTypes)
        }
    }

    interface Listener{

        /**
         * returns a list of available requests the user can make to the customer service.
         */
        fun onGetCustomerRequestTypeSuccess(customerRequestTypes: List<CustomerRequestTypeGroup>)

        /**
         * Notifies an error and returns a type of error.
         */
        fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError)
    }

}
