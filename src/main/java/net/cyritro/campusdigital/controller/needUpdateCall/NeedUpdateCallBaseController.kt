package net.cyritro.campusdigital.controller.needUpdateCall

/**
 * Esta Clase se encarga de indicar si se tiene que necesitar actualizar los datos desde el servicio, evitando así
 * múltiples llamadas.
 */
open class NeedUpdateCallBaseController {

    /** Boolean para saber si se tiene que llamar al Banner */
    var needUpdateBanner: Boolean = true
    /** Boolean para saber si se tiene que llamar al listado de widgets Web */
    var needUpdateWidgetsList: Boolean = true
    /** Boolean para saber si se tiene que llamar a userInfo */
    var needUpdateUserInfo: Boolean = true

}
