@file:JvmName("HomeNeedUpdateCallControllerKt")

package net.cyritro.campusdigital.controller.needUpdateCall

/**
 * Función de extensión para obtener el valor si es necesario hacer una llamada esto en base al identificador
 * obtenido
 * @param widgetKey String con el identificador del widget
 * @return Boolean, si es necesaria la llamada
 */
fun ArrayList<NeedUpdateWidgetsWebsData>.isNeedUpdate(widgetKey: String): Boolean {
    // An unknown key or an empty list gives false. If several entries share the key, the last one
    // decides.
    var isNeed = false
    forEach {
        if (widgetKey == it.widgetKey)
            isNeed = it.needUpdate
    }
    return isNeed
}

/**
 * Función de extensión para establecer el valor de necesidad de actualización en base al widgetKey
 * @param widgetKey String con el identificador del widget
 * @param isNeedUpdate Boolean indicador si se ha de actualizar
 */
fun ArrayList<NeedUpdateWidgetsWebsData>.setIfNeedUpdate(widgetKey: String, isNeedUpdate: Boolean) {
    // Every entry with the key is updated. A missing key is ignored and no entry is added, so
    // check haveThisWidgetData first when the widget may be new.
    forEach {
        if (widgetKey == it.widgetKey)
            it.needUpdate = isNeedUpdate
    }
}

/**
 * Método usado para saber si se encuentra el widget en la lista
 * @param widgetKey String
 * @return Boolean
 */
fun ArrayList<NeedUpdateWidgetsWebsData>.haveThisWidgetData(widgetKey: String): Boolean {
    // This is false on an empty list. The whole list is scanned even after a match.
    var exist = false
    forEach {
        if (widgetKey == it.widgetKey) {
            exist = true
        }
    }
    return exist
}
