package net.cyritro.campusdigital.models.widgets.web

import net.cyritro.campusdigitalservices.data.response.WidgetWebData

/**
 * WidgetWebDataWithKey
 *
 * Holds the widget's web data and the key of the widget
 */
data class WidgetWebDataWithKey(
    val webKey: String,
    val widgetWebData: WidgetWebData? = null,
)
