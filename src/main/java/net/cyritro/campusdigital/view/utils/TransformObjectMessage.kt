/*
 * Converts message objects from the domain layer into MessageModel objects for the view, stamping
 * each one with a caller-supplied entity flag.
 */
package net.cyritro.campusdigital.view.utils

import net.cyritro.campusdigital.domain.data.message.Message
import net.cyritro.campusdigital.models.MessageModel

object TransformObjectMessage {

    /**
     * Keeps the input order and applies the same isEntityMessage value to every item; an empty
     * input gives an empty list.
     */
    fun listLibraryMessageToListMessageModel(templateMessages : ArrayList<Message>, isEntityMessage: Boolean): ArrayList<MessageModel> {
        val tmp = ArrayList<MessageModel>()
        templateMessages.forEach {
            tmp.add(libraryMessageToMessageModel(it, isEntityMessage))
        }
        return tmp
    }

    /**
     * Copies the fields one to one and adds only the flag.
     */
    private fun libraryMessageToMessageModel(templateMessage: Message, isEntityMessage: Boolean): MessageModel =
        MessageModel(
            notification = templateMessage.notification,
            type = templateMessage.type,
            eventDate = templateMessage.eventDate,
            date = templateMessage.date,
            view = templateMessage.view,
            id = templateMessage.id,
            isEntityMessage = isEntityMessage,
            buttonConfig = templateMessage.buttonConfig
        )

}
