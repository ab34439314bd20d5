/*
 * Converts a HID configuration response into the domain HIDConfiguration by passing four fields of
 * its data, in this order, to the constructor.
 */
package net.cyritro.campusdigital.domain.model

import net.cyritro.campusdigital.hid.data.response.GetHIDConfigurationResponse
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration

fun GetHIDConfigurationResponse.toDomain(): HIDConfiguration  =
    HIDConfiguration(
        this.data.applicationId,
        this.data.applicationVersion,
        this.data.lockServiceCode,
        this.data.openingTriggers
    )
