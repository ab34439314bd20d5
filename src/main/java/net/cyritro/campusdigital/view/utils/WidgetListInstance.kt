/*
 * Holds one process-wide widget list that is replaced in bulk and looked up by key.
 */
package net.cyritro.campusdigital.view.utils

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.sortByOrder

object WidgetListInstance {

    private val widgetsList = ArrayList<WidgetsData>()

    /**
     * Hands out the backing list itself, so callers see later replacements.
     */
    val widgetList get() = widgetsList

    fun changeWidgetList(widgetsList: ArrayList<WidgetsData>) {
        // Clears the list first, then fills it in the order sortByOrder returns.
        this.widgetsList.clear()
        this.widgetsList.addAll(widgetsList.sortByOrder())
    }

    fun getWidgetByKey(widgetKey: String): WidgetsData? {
        var widget: WidgetsData? = null
        // Scans every entry, so with duplicate keys the last match wins; returns null when no key
        // matches.
        this.widgetsList.forEach {
            if(it.key == widgetKey)
                widget = it
        }
        return widget
    }
}
