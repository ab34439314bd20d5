/*
 * Fetches an entity token through EntityTokenEndpoint using the token and apiKey set on this
 * object, then forwards the response or error to every registered Listener. Both lateinit fields
 * must be assigned before getEntityTokenAndNotify is called, because reading either one unassigned
 * throws UninitializedPropertyAccessException. With a null endpoint nothing is requested and no
 * listener hears back.
 */
package com.cyritro.digitalcredential.api.usecase

import com.cyritro.digitalcredential.api.data.EntityTokenResponse
import com.cyritro.digitalcredential.api.data.error.EntityTokenError
import com.cyritro.digitalcredential.api.endpoint.EntityTokenEndpoint
import com.cyritro.digitalcredential.api.utils.BaseObservable

class EntityTokenUseCase(private val mEntityTokenEndpoint: EntityTokenEndpoint?): BaseObservable<EntityTokenUseCase.Listener>(){

    lateinit var token: String
    lateinit var apiKey: String

    fun getEntityTokenAndNotify() {
        mEntityTokenEndpoint?.getEntityToken(token, apiKey, object: EntityTokenEndpoint.Listener{
            override fun onEntityTokenSuccess(response: EntityTokenResponse) {
                notifySuccess(response)
            }

            override fun onEntityTokenFailure(tokenError: EntityTokenError) {
                notifyFailure(tokenError)
            }
        })
    }

    private fun notifyFailure(tokenError: EntityTokenError) {
        for (listener in listeners) {
            // The safe call skips any null entry in listeners instead of throwing.
            listener?.onEntityTokenFetchFailed(tokenError)
        }
    }

    /**
     * The endpoint's response object is handed on unchanged to each listener.
     */
    private fun notifySuccess(uniToken: EntityTokenResponse) {
        for (listener in listeners) {
            listener?.onEntityTokenFetched(uniToken)
        }
    }

    interface Listener {
        /**
         * Notifies that an error has occurred.
         */
        fun onEntityTokenFetchFailed(tokenError: EntityTokenError)

        /**
         * Notifies that the entity token has been generated correctly.
         */
        fun onEntityTokenFetched(uniToken: EntityTokenResponse)
    }
}
