/*
 * Request body that Gson serializes as a single reference field.
 */
package net.cyritro.payments.features.paymentdetail.data.request

import com.google.gson.annotations.SerializedName

data class ServerPaymentsUrlRequest(@SerializedName("reference") val reference: String)
