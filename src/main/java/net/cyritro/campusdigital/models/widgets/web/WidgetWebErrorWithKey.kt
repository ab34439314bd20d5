package net.cyritro.campusdigital.models.widgets.web

import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError

/**
 * WidgetWebErrorWithKey
 *
 * Holds a widget web error and the related key of the widget which had the error
 */
data class WidgetWebErrorWithKey(
    val widgetWebError: GetWidgetWebError,
    val webKey:String
)
