/*
 * Relays the app version check to observers. getVersion forwards the application id, platform and
 * version to the endpoint along with an anonymous listener. Each success or failure is then
 * broadcast to all listeners registered through the inherited BaseObservable. Nothing is cached,
 * so only listeners present when the endpoint calls back are told.
 */
package net.cyritro.campusdigital.domain.usecase

import com.cyritro.digitalcredential.api.utils.BaseObservable

import net.cyritro.campusdigital.domain.data.GetVersionResponse
import net.cyritro.campusdigital.domain.data.error.CheckVersionError
import net.cyritro.campusdigital.domain.endpoint.CheckVersionEndpoint

class GetVersionUseCase(
    checkVersionEndpoint: CheckVersionEndpoint?
) : BaseObservable<GetVersionUseCase.Listener>() {

    private var mGetVersionEndpoint: CheckVersionEndpoint? = checkVersionEndpoint

    interface Listener {
        fun onGetVersionFailure(error: CheckVersionError)
        fun onGetVersionSuccess(response: GetVersionResponse)
    }

    /**
     * With a null endpoint this is a silent no-op; the arguments pass through unchanged, and any
     * checking of them is left to the endpoint.
     */
    fun getVersion(applicationId: String, platform: String, version: String) {
        mGetVersionEndpoint?.checkVersion(applicationId, platform, version,  object : CheckVersionEndpoint.Listener{
            override fun onCheckVersionSuccess(response: GetVersionResponse) {
                notifySuccess(response)
            }

            override fun onCheckVersionFailure(error: CheckVersionError) {
                notifyFailure(error)
            }

        })
    }

    private fun notifyFailure(error: CheckVersionError) {
        // Every registered listener receives the same error object.
        for(listener in listeners)
            listener.onGetVersionFailure(error)
    }

    private fun notifySuccess(response: GetVersionResponse) {
        for(listener in listeners)
            listener.onGetVersionSuccess(response)
    }

}
