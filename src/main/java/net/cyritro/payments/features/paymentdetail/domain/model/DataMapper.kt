/*
 * Turns the payments URL response into Data, keeping only the nested URL.
 */
package net.cyritro.payments.features.paymentdetail.domain.model

import net.cyritro.payments.features.paymentdetail.data.response.ServerPaymentsUrlResponse

fun ServerPaymentsUrlResponse.toDomain(): Data {
    return Data(
        this.data.url
    )
}
