/*
 * Callback pair for fetching messages: a result map on success, a typed error otherwise.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.GetMessagesError

interface GetMessagesListener {

    fun onGetMessagesSuccess(response: Map<String, Any>)

    fun onGetMessagesFailure(error: GetMessagesError)

}
