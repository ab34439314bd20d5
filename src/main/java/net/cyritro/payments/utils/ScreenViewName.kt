/*
 * Maps a fragment's simple class name to the string resource that names its screen in analytics.
 */
package net.cyritro.payments.utils

import net.cyritro.payments.R
import net.cyritro.payments.features.payment.presentation.WebViewPaymentFragment
import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailFragment
import net.cyritro.payments.features.paymentslist.presentation.paymentListTabs.PaymentAllFragment
import net.cyritro.payments.features.paymentslist.presentation.paymentListTabs.PaymentPaidFragment
import net.cyritro.payments.features.paymentslist.presentation.paymentListTabs.PaymentPendingFragment

object ScreenViewName {
    /**
     * Matches against each fragment's simpleName, so a null or unlisted name falls to the else
     * branch and returns SCREEN_VIEW_NOT_NEED_SEND.
     */
    fun getScreenViewRes(classSimpleName: String?) = when (classSimpleName) {
        PaymentPendingFragment::class.simpleName ->  R.string.paymentPendingFragment_screen_name
        PaymentPaidFragment::class.simpleName ->  R.string.paymentPaidFragment_screen_name
        PaymentAllFragment::class.simpleName ->  R.string.paymentAllFragment_screen_name
        PaymentDetailFragment::class.simpleName ->  R.string.paymentDetailFragment_screen_name
        WebViewPaymentFragment::class.simpleName ->  R.string.webViewPaymentFragment_screen_name
        else -> SCREEN_VIEW_NOT_NEED_SEND
    }

    /**
     * 0 is never a valid Android resource ID, so it cannot clash with a real screen name.
     */
    const val SCREEN_VIEW_NOT_NEED_SEND = 0
}
