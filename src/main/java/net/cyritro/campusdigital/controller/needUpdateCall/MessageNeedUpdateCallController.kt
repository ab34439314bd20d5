package net.cyritro.campusdigital.controller.needUpdateCall

/**
 * Clase para controlar la de necesidad de actualización de las llamadas necesarias para el fragment de Message
 */
class MessageNeedUpdateCallController: NeedUpdateCallBaseController() {

    /** Boolean para saber si se tiene que llamar al listado de mensajes */
    var needUpdateMessageList: Boolean = true


}
