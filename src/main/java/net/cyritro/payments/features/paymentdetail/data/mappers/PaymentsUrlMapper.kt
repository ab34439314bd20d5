/*
 * Wraps a string, as the reference, in a ServerPaymentsUrlRequest body without checking or
 * trimming it.
 */
package net.cyritro.payments.features.paymentdetail.data.mappers

import net.cyritro.payments.features.paymentdetail.data.request.ServerPaymentsUrlRequest

fun String.toServerPaymentsUrlRequest(): ServerPaymentsUrlRequest = ServerPaymentsUrlRequest(this)
