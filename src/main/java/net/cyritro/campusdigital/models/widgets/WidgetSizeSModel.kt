/*
 * Immutable holder of a widget's badge number, icon URL, title and optional label.
 */
package net.cyritro.campusdigital.models.widgets

import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

data class WidgetSizeSModel(
    val numberBadge: Int,
    val urlIcon: String,
    val label: WidgetsLabel?,
    val underTitleName: String
)
