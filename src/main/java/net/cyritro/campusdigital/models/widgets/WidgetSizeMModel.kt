/*
 * Immutable holder of one widget's icon URL, badge number, titles, and optional label, description
 * and status hex colour.
 */
package net.cyritro.campusdigital.models.widgets

import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

data class WidgetSizeMModel(
    val widgetsLabel: WidgetsLabel?,
    val iconUrl: String,
    val description: String?,
    val statusHexColor: String?,
    val numberBadge: Int,
    val titleUnderName: String,
    val titleWidgetName: String?
)
