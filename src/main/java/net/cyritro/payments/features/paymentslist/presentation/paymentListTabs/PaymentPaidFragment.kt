/*
 * Paid tab that inherits every list behavior, overriding only its reported class name and its
 * PaymentsViewModel view model class.
 */
package net.cyritro.payments.features.paymentslist.presentation.paymentListTabs

import net.cyritro.payments.features.paymentslist.presentation.PaymentsViewModel

class PaymentPaidFragment : PaymentListFilterFragment() {

    override fun getClassSimpleName(): String? = this::class.java.simpleName

    override fun <VM> getVMClass(): Class<VM> = PaymentsViewModel::class.java as Class<VM>
}
