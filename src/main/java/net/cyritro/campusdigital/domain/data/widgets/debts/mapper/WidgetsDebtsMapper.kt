/*
 * Converts a debts widget response into the domain WidgetsDebtsData by wrapping the icon's default
 * value in WidgetsIconUrl and passing description, status color and badge through unchanged.
 */
package net.cyritro.campusdigital.domain.data.widgets.debts.mapper

import net.cyritro.campusdigital.domain.data.widgets.debts.DataResponse
import net.cyritro.campusdigital.domain.data.widgets.debts.LabelResponse
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsIconUrl
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

fun DataResponse.toDomain(): WidgetsDebtsData {
    return WidgetsDebtsData(
        mapperLabel(label),
        WidgetsIconUrl(details.icon.default),
        details.description,
        details.statusHexColor,
        details.badgeNumber
    )
}

/**
 * A null label stays null instead of failing; otherwise its text and hexColor are copied into
 * WidgetsLabel.
 */
private fun mapperLabel(label: LabelResponse?): WidgetsLabel? {
    return label?.let { WidgetsLabel(it.text, it.hexColor) }
}
