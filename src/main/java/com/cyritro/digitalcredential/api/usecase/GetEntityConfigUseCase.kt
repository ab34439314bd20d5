/*
 * Sends an entity-config request through the endpoint it was given. It then passes the endpoint's
 * single success or failure callback on to every listener registered through BaseObservable.
 * Callers register listeners first, then call getEntityConfig.
 */
package com.cyritro.digitalcredential.api.usecase

import com.cyritro.digitalcredential.api.data.GetEntityConfigResponse
import com.cyritro.digitalcredential.api.data.error.GetEntityConfigError
import com.cyritro.digitalcredential.api.endpoint.GetEntityConfigEndpoint
import com.cyritro.digitalcredential.api.utils.BaseObservable

class GetEntityConfigUseCase(private var mGetEntityConfigEndpoint: GetEntityConfigEndpoint?): BaseObservable<GetEntityConfigUseCase.Listener>() {

    interface Listener {
        fun onGetEntityConfigSuccess(response: GetEntityConfigResponse)
        fun onGetEntityConfigFailure(error: GetEntityConfigError)
    }

    /**
     * If the endpoint is null, the call does nothing: no request is made and no listener is ever
     * notified.
     */
    fun getEntityConfig(token: String?, entityId: String) {
        mGetEntityConfigEndpoint?.getEntityConfig(token, entityId, object: GetEntityConfigEndpoint.Listener{
            override fun onGetEntityConfigSuccess(response: GetEntityConfigResponse) {
                notifySuccess(response)
            }

            override fun onGetEntityConfigFailure(error: GetEntityConfigError) {
                notifyFailure(error)
            }

        })
    }

    /**
     * The listeners are read when the callback arrives, not when the request is sent. So a
     * listener added while the request is in flight is still notified.
     */
    private fun notifyFailure(error: GetEntityConfigError) {
        for (listener in listeners) {
            listener.onGetEntityConfigFailure(error)
        }
    }

    private fun notifySuccess(response: GetEntityConfigResponse) {
        for (listener in listeners) {
            listener.onGetEntityConfigSuccess(response)
        }
    }

}
