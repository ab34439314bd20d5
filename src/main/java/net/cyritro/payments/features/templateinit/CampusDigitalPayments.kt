/*
 * Defines the entry point for showing payments: init wraps a configuration in the single
 * implementation, and showPaymentsList then builds the payments list fragment from it.
 */
package net.cyritro.payments.features.templateinit

import net.cyritro.payments.features.paymentinit.presentation.FirstFragment
import net.cyritro.payments.features.templateinit.data.CampusDigitalPaymentsConfig

interface CampusDigitalPayments {

    companion object{
        fun init(configuration: CampusDigitalPaymentsConfig): CampusDigitalPaymentsImpl {
            return CampusDigitalPaymentsImpl(configuration)
        }
    }
    fun showPaymentsList(): FirstFragment
}
