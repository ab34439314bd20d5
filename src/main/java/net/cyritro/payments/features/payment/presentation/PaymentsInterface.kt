/*
 * Declares a single callback that reports a successful payment.
 */
package net.cyritro.payments.features.payment.presentation

interface PaymentsInterface {
    fun onPaidSuccess()
}
