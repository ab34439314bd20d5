/*
 * Callback used to leave the payment list, given the current fragment.
 */
package net.cyritro.payments.core.presentation

import androidx.fragment.app.Fragment

interface PaymentsNavigationBackFromList {
    fun backFromPaymentList(fragment: Fragment)
}
