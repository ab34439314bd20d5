/*
 * Holds a widget label's text together with its color, both kept as plain strings.
 */
package net.cyritro.campusdigital.models.widgets.staticDescription

data class WidgetsLabel (
    val text: String,
    val hexColor: String
)
