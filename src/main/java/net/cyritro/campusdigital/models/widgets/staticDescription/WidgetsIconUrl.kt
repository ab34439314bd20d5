package net.cyritro.campusdigital.models.widgets.staticDescription

/**
 * Represents data containing the url of the widget icon.
 *
 * [default] -> default icon url for the widget
 */
data class WidgetsIconUrl(
    val default: String
)
