package net.cyritro.campusdigital.controller.needUpdateCall

/**
 * Clase para controlor la de necesidad de actualización de las llamadas necesarias para el fragment de Home
 */
class HomeNeedUpdateCallController: NeedUpdateCallBaseController() {

    /** Boolean para saber si se tiene que llamar al widget de Deudas */
    var needUpdateWidgetsDebts: Boolean = true
    /**
     * This starts true like the other need-update flags, so the first Home load requests the
     * credential widget. It is separate from the canCall flags.
     */
    var needUpdateWidgetsCredential: Boolean = true

    /** Boolean para saber si se tiene que llamar al widget de HId */
    var needUpdateWidgetsHid = true

    /** Listado con la necesidad de actualización de cada widget web. */
    var needUpdateWidgetsWebData: ArrayList<NeedUpdateWidgetsWebsData> = arrayListOf()

    /** Variable para saber si se tiene que llamar a todos los widgets */
    var needUpdateAllWidgetsDetail = false

    /** Variable para saber si se puede llamar al api-back de Deudas */
    var canCallWidgetsDebts = false

    /** Variable para saber si se puede llamar al api-back de HId */
    var canCallWidgetsHid = false

}
