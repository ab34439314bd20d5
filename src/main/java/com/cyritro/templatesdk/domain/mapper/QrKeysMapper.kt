/*
 * Copies a list of QR keys into a new ArrayList in the same order.
 */
package com.cyritro.templatesdk.domain.mapper

import com.cyritro.templatesdk.models.QRKey

object QrKeysMapper {
    fun transformList(qrKeys: List<QRKey>): ArrayList<QRKey> = ArrayList(qrKeys)
}
