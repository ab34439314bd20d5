/*
 * Converts an SDK mobile key to a row model; an absent begin date becomes null.
 */
package net.cyritro.campusdigital.hid.presentation

import com.selbevia.origo.api.OrigoMobileKey

fun OrigoMobileKey.toDomain() : HidInfoCardModel? {
    return HidInfoCardModel(beginDate?.toString(), label, cardNumber)
}
