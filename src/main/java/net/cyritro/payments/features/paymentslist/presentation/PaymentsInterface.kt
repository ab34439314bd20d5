/*
 * A callback that lets other components ask the payments screen to reload its data.
 */
package net.cyritro.payments.features.paymentslist.presentation

interface PaymentsInterface {
    fun fetchData()
}
