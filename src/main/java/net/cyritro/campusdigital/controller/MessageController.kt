package net.cyritro.campusdigital.controller

import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.models.MessagesDataResponse
import net.cyritro.campusdigital.view.utils.DateUtil

class MessageController(private var messagesDataResponse: MessagesDataResponse?) {

    /**
     * Metodo para preguntar si ya se han cargado los mensajes ya sea o no
     * se encuentren mensajes almacenados en ellos
     * @return Boolean
     */
    fun isArrivingMessages() = messagesDataResponse != null

    /**
     * Metodo para actualizar el valor de la lista de mensajes y asi actualizar a
     * disponibles
     * @param messagesDataResponse MessagesDataResponse
     */
    fun updateMessageDataResponse(messagesDataResponse: MessagesDataResponse) {
        this.messagesDataResponse = messagesDataResponse
    }

    /**
     * Metodo para hacer el get de todos los mensajes
     * de la entidad
     * @return ArrayList<MessageModel>
     */
    fun getOnlyEntityMessages(): ArrayList<MessageModel> {
        // A null response gives a new empty list. Otherwise the response's own list is returned
        // after being re-sorted in place, newest first.
        return if (messagesDataResponse == null) arrayListOf() else
            messagesDataResponse!!.entityMessages.apply {
                sortByDescending { DateUtil.dateSendTimeToLong(it.date) }
            }
    }

    /**
     * Metodo para hacer el get de todos los mensajes
     * de santander
     * @return ArrayList<MessageModel>
     */
    fun getOnlySantanderMessages(): ArrayList<MessageModel> {
        return if (messagesDataResponse == null) arrayListOf() else
            messagesDataResponse!!.santanderMessages.apply {
                sortByDescending { DateUtil.dateSendTimeToLong(it.date) }
            }
    }

    /**
     * Metodo para hacer el get de todos los mensajes
     * disponibles
     * @return ArrayList<MessageModel>
     */
    fun getAllMessages() = ArrayList<MessageModel>().apply {
        if (messagesDataResponse != null) {
            // Messages are copied into a new list, so this sort leaves the source lists unchanged.
            // With no response the result is empty.
            addAll(messagesDataResponse!!.entityMessages)
            addAll(messagesDataResponse!!.santanderMessages)
        }
        // ordenamos los mensajes por fechas
        sortByDescending { DateUtil.dateSendTimeToLong(it.date) }
    }

    /**
     * Metodo para contar los mensajes no vistos
     * @return Int
     */
    fun getAllMessageNotViewNumber(): Int {
        // This counts unread messages from both sources, and gives 0 when no response has arrived.
        // For example, 3 entity messages with 1 unread plus 2 Santander messages with 2 unread
        // gives 3.
        var number = 0

        getAllMessages().forEach {
            if (!it.view) number++
        }

        return number
    }
}
