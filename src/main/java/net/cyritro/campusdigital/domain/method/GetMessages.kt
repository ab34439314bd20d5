/*
 * Contract for fetching messages; the listener receives the outcome rather than a return value.
 */
package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.GetMessagesListener

interface GetMessages {

    fun getMessages(listener: GetMessagesListener)

}
