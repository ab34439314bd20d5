/*
 * Declares the one callback through which a request failure from the payment flow reaches the
 * host.
 */
package net.cyritro.payments.features.paymentinit.presentation

import net.cyritro.campusdigital.hid.core.RequestFailure

interface PaymentsErrorInterface {
    fun onError(error:RequestFailure)
}
