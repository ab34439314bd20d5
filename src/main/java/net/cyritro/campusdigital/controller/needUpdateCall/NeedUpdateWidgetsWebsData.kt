package net.cyritro.campusdigital.controller.needUpdateCall

/**
 * Dataclass que guarda información sobre si el widget necesitar hacer una llamada a Service, indicando
 * su widgetKey proveniente del back-api.
 * @param widgetKey String con el identificador del widget desde back-api
 * @param needUpdate Boolean con si se tiene que actualizar los datos
 */
data class NeedUpdateWidgetsWebsData(val widgetKey: String, var needUpdate:Boolean = true)
