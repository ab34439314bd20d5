package net.cyritro.campusdigital.domain.data.widgets.hid.mapper

import net.cyritro.campusdigital.domain.data.widgets.hid.DataHidResponse
import net.cyritro.campusdigital.domain.data.widgets.hid.LabelHidResponse
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsIconUrl
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

fun DataHidResponse.toDomain() : WidgetsHidData {
    return WidgetsHidData(
        widgetsLabel = this.label.mapperLabel(),
        iconUrl = WidgetsIconUrl(this.details.icon.default),
        description = this.details.description,
        statusHexColor = this.details.statusHexColor,
        numberBadge = this.details.badgeNumber
    )
}

/**
 * The receiver is nullable, so a missing label maps to a null WidgetsLabel instead of throwing;
 * text and hexColor are copied unchanged.
 */
private fun LabelHidResponse?.mapperLabel()  : WidgetsLabel? = this?.let{
    WidgetsLabel(
        text = it.text,
        hexColor = it.hexColor)
}
