/*
 * Holds the display fields of a Hid widget, which WidgetsSizeMMapper copies into a medium-size
 * model with the default icon.
 */
package net.cyritro.campusdigital.models.widgets.hid

import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsIconUrl
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

data class WidgetsHidData(
    val widgetsLabel: WidgetsLabel?,
    val iconUrl: WidgetsIconUrl,
    val description: String?,
    val statusHexColor: String?,
    val numberBadge: Int
)
