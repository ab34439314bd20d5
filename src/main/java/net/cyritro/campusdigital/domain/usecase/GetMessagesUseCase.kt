/*
 * Wraps the messages endpoint in an observer pattern. getMessages passes an anonymous endpoint
 * listener, and its two callbacks are relayed to every listener in the inherited listeners
 * collection. Results are not stored, so listeners must be registered before the endpoint calls
 * back.
 */
package net.cyritro.campusdigital.domain.usecase

import com.cyritro.digitalcredential.api.utils.BaseObservable

import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.message.GetMessagesResponse
import net.cyritro.campusdigital.domain.endpoint.GetMessagesEndpoint

class GetMessagesUseCase(
    getMessagesEndpoint: GetMessagesEndpoint?
) : BaseObservable<GetMessagesUseCase.Listener>() {

    private val endpoint: GetMessagesEndpoint? = getMessagesEndpoint

    interface Listener {
        fun getMessagesFailure(error: GetMessagesError)
        fun getMessagesSuccess(response: GetMessagesResponse)
    }

    /**
     * With a null endpoint this does nothing and no callback ever fires.
     */
    fun getMessages(token: String) {
        endpoint?.getMessages(token, object : GetMessagesEndpoint.Listener {
            override fun onGetMessagesSuccess(messages: GetMessagesResponse) {
                notifySuccess(messages)
            }

            override fun onGetMessagesFailure(error: GetMessagesError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: GetMessagesError) {
        // Runs on whatever thread the endpoint used for its callback, calling listeners in the
        // order the inherited collection yields them.
        for (listener in listeners) {
            listener.getMessagesFailure(error)
        }
    }


    private fun notifySuccess(response: GetMessagesResponse) {
        for (listener in listeners) {
            listener.getMessagesSuccess(response)
        }
    }

}
