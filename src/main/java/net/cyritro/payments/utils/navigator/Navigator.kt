/*
 * Turns each move between the payment screens into a NavController action, with the arguments
 * packed into a Bundle under fixed string keys. The flow goes from the payments list to the detail
 * screen, then to a web payment page, then to a result screen. From the result screen it goes
 * either back to the detail screen or to the first screen carrying a RequestFailure. The keys
 * payment_reference and need_call_url_payment appear on several routes, so a change to either key
 * must be matched wherever it is read. The class holds no state.
 */
package net.cyritro.payments.utils.navigator

import android.os.Bundle
import androidx.navigation.NavController
import net.cyritro.payments.R
import net.cyritro.campusdigital.hid.core.RequestFailure

class Navigator {

    //PaymentsFragment to PaymentDetailFragment
    fun navigatePaymentsFragmentToPaymentDetailFragment(
        navController: NavController,
        reference: String,
        needCallUrlPayment: Boolean
    ) {
        val bundle = Bundle()
        bundle.putBoolean("need_call_url_payment", needCallUrlPayment)
        bundle.putString("payment_reference", reference)
        // The action id must be valid from the controller's current destination, otherwise
        // navigate throws IllegalArgumentException.
        navController.navigate(R.id.action_paymentsFragment_to_paymentDetailFragment, bundle)
    }

    //PaymentDetailFragment to WebViewPaymentFragment
    fun navigatePaymentDetailFragmentToWebViewPaymentFragment(
        navController: NavController,
        url: String,
        paymentReference: String,
        needCallUrlPayment: Boolean
    ) {
        val bundle = Bundle()
        bundle.putString("url_payment", url)
        bundle.putString("payment_reference", paymentReference)
        bundle.putBoolean("need_call_url_payment", needCallUrlPayment)
        navController.navigate(R.id.action_paymentDetailFragment_to_webViewPaymentFragment, bundle)
    }

    //WebViewPaymentFragment to PaymentResultFragment
    fun navigateWebViewPaymentFragmentToPaymentResultFragment(
        navController: NavController,
        isPaymentSucess: Boolean,
        paymentReference: String,
        needCallUrlPayment: Boolean
    ) {
        val bundle = Bundle()
        bundle.putBoolean("key_payment_result_success", isPaymentSucess)
        bundle.putString("payment_reference", paymentReference)
        bundle.putBoolean("need_call_url_payment", needCallUrlPayment)


        navController.navigate(
            R.id.action_webViewPaymentFragment_to_paymentResultFragment,
            bundle
        )
    }

    //PaymentResultFragment to PaymentDetailFragment
    fun navigateWebViewPaymentResultFragmentToPaymentDetailFragment(
        navController: NavController,
        paymentReference: String?,
        needCallUrlPayment: Boolean
    ) {
        val bundle = Bundle()
        // Unlike on the other routes, the reference may be null here, and putString stores that
        // null as it is.
        bundle.putString("payment_reference", paymentReference)
        bundle.putBoolean("need_call_url_payment", needCallUrlPayment)
        navController.navigate(R.id.action_paymentResultFragment_to_paymentDetailFragment, bundle)
    }

    //PaymentResultFragment to FirstFragment
    fun navigatePaymentResultFragmentToFirstFragment(
        navController: NavController,
        requestFailure: RequestFailure
    ) {
        val bundle = Bundle()
        // putSerializable takes the failure as a java.io.Serializable, so RequestFailure has to
        // implement that interface for this call to compile.
        bundle.putSerializable("key_request_failure", requestFailure)
        navController.navigate(R.id.action_paymentResultFragment_to_firstFragment, bundle)
    }

}
