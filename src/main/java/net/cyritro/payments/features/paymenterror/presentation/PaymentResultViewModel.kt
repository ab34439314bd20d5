/*
 * Result-screen view model with no state; init ignores the arguments it receives.
 */
package net.cyritro.payments.features.paymenterror.presentation

import android.os.Bundle
import javax.inject.Inject
import net.cyritro.payments.core.presentation.BaseViewModel

class PaymentResultViewModel @Inject constructor() : BaseViewModel() {

    override fun init(arguments: Bundle) {
    }


}
