package net.cyritro.campusdigital.models.widgets.staticDescription

/**
 * Size names a widget can have
 */
object WidgetSize {
    /**
     * Lowercase size names; a widget's size should be one of these three strings.
     */
    val widgetSizeSmall = "small"
    val widgetSizeMedium = "medium"
    val widgetSizeLarge = "large"
}
