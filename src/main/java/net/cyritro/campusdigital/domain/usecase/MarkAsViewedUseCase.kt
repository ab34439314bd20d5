/*
 * Marks one notification as viewed through the endpoint and tells every registered listener
 * whether it succeeded or failed. The listeners are held by the inherited BaseObservable.
 */
package net.cyritro.campusdigital.domain.usecase

import com.cyritro.digitalcredential.api.utils.BaseObservable

import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.domain.endpoint.MarkAsViewedEndpoint

class MarkAsViewedUseCase internal constructor(
    markAsViewedEndpoint: MarkAsViewedEndpoint?
) : BaseObservable<MarkAsViewedUseCase.Listener>() {

    private val endpoint: MarkAsViewedEndpoint? = markAsViewedEndpoint

    interface Listener {
        fun onMarkAsViewedSuccess()
        fun onMarkAsViewedFailure(error: MarkAsViewedError)
    }

    /**
     * Forwards the token and notification id to the endpoint's marAsViewed; does nothing when the
     * endpoint is null.
     */
    fun marAsViewed(token: String, id: String) {
        endpoint?.marAsViewed(token, id, object : MarkAsViewedEndpoint.Listener {
            override fun onMarkAsViewedSuccess() {
                notifySuccess()
            }

            override fun onMarkAsViewedFailure(error: MarkAsViewedError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: MarkAsViewedError) {
        for (listener in listeners)
            listener.onMarkAsViewedFailure(error)
    }

    /**
     * Success carries no payload, so listeners learn only that the endpoint reported success.
     */
    private fun notifySuccess() {
        for (listener in listeners)
            listener.onMarkAsViewedSuccess()
    }
}
