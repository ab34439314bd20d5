package com.cyritro.digitalcredential.api.usecase

import com.cyritro.digitalcredential.api.data.GetAdvertisementsResponse
import com.cyritro.digitalcredential.api.data.error.GetAdvertisementsError
import com.cyritro.digitalcredential.api.endpoint.GetAdvertisementsEndpoint
import com.cyritro.digitalcredential.api.utils.BaseObservable

/**
 * Forwards the endpoint's advertisement result, unchanged, to every registered listener.
 */
class GetAdvertisementsUseCase(private val endpoint: GetAdvertisementsEndpoint?):
    BaseObservable<GetAdvertisementsUseCase.Listener>(){

    /**
     * Execute an API request to the advertisements endpoint using the given token.
     */
    fun getAdvertisements(token: String) {
        // With a null endpoint the call does nothing and listeners are never told.
        endpoint?.getAdvertisements(token, object: GetAdvertisementsEndpoint.Listener{
            override fun onGetAdvertisementsSuccess(messages: GetAdvertisementsResponse) {
                notifySuccess(messages)
            }

            override fun onGetAdvertisementsFailure(error: GetAdvertisementsError) {
                notifyFailure((error))
            }
        })
    }

    /**
     * Notifies an error indicating the type of the error.
     */
    private fun notifyFailure(error: GetAdvertisementsError) {
        // Each listener gets the same error instance.
        for (listener in listeners) {
            listener.onGetAdvertisementsFailure(error)
        }
    }

    /**
    * Notifies success and returns the GetAdvertisementsResponse.
    */
    private fun notifySuccess(response: GetAdvertisementsResponse) {
        for (listener in listeners) {
            listener.onGetAdvertisementsSuccess(response)
        }
    }

    interface Listener{
        /**
         * Notifies success and returns the GetAdvertisementsResponse.
         */
        fun onGetAdvertisementsSuccess(response: GetAdvertisementsResponse?)

        /**
         * Notifies an error indicating the type of the error.
         */
        fun onGetAdvertisementsFailure(error: GetAdvertisementsError?)
    }


}
