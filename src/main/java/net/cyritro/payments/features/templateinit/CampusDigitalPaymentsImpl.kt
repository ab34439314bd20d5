/*
 * Turns a stored configuration into a payments list fragment; each call to showPaymentsList builds
 * a new fragment from the same configuration values.
 */
package net.cyritro.payments.features.templateinit

import net.cyritro.payments.features.paymentinit.presentation.FirstFragment
import net.cyritro.payments.features.templateinit.data.CampusDigitalPaymentsConfig

class CampusDigitalPaymentsImpl(
    private val configuration: CampusDigitalPaymentsConfig
) : CampusDigitalPayments {



    override fun showPaymentsList(): FirstFragment {

        // The gateway type is passed as its enum name, so URL arrives as the string "URL".
        return FirstFragment.newInstance(
            configuration.cyritroToken,
            configuration.apiKey,
            configuration.mainColor,
            configuration.paymentGatewayType.name,
            configuration.name
        )
    }


}
