/*
 * Holds the display fields of a debts widget, which the S and M size mappers read to build view
 * models.
 */
package net.cyritro.campusdigital.models.widgets.debts

import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsIconUrl
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

data class WidgetsDebtsData(
    val widgetsLabel: WidgetsLabel?,
    val iconUrl: WidgetsIconUrl,
    val description: String?,
    val statusHexColor: String?,
    val numberBadge: Int
)
