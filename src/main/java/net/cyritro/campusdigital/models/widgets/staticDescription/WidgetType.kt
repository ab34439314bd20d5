package net.cyritro.campusdigital.models.widgets.staticDescription

/**
 * Represents the different implementations of the widgets
 *
 * [DATA] -> widgets displaying values as data
 * [WEB] -> widgets with web content
 */
enum class WidgetType(val type: String) {
    /**
     * Each constant pairs with the lowercase string in [type], not its name.
     */
    DATA("data"),
    WEB("web")
}
