/*
 * Shows a success or an error panel after a payment attempt, based on the fragment arguments, and
 * decides where the user goes next. onViewCreated stores the nav controller and the color, then
 * initUI wires both buttons and picks a panel. A RequestFailure argument forces the error panel;
 * without one, the boolean success flag decides. Accept opens the payment detail when a reference
 * exists and then notifies the shared paymentsInterface. Closing the error panel opens the detail
 * when there is no failure, goes to the first fragment for TokenExpired, and otherwise calls
 * navigateToInitialScreen.
 */
package net.cyritro.payments.features.paymenterror.presentation

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.get
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import javax.inject.Inject
import net.cyritro.payments.R
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.databinding.FragmentPaymentResultBinding
import net.cyritro.payments.features.payment.presentation.PaymentsInterface

class PaymentResultFragment
    : BaseFragment<PaymentResultViewModel, FragmentPaymentResultBinding>(R.layout.fragment_payment_result) {

    companion object {
        const val KEY_PAYMENT_RESULT_SUCCESS = "key_payment_result_success"
        const val KEY_REQUEST_FAILURE = "key_request_failure"
        /**
         * Lives in the companion, so every instance shares it, and it stays set after the fragment
         * is gone; while it is null, onPaidSuccess is skipped.
         */
        var paymentsInterface: PaymentsInterface?= null

         fun setPaymentCallback(campusDigitalCallback: PaymentsInterface) {
            paymentsInterface = campusDigitalCallback
        }
    }

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    private var entityColor: String = ""

    // The cast to non-null Boolean throws if the arguments or the key are missing, so this is only
    // called when no RequestFailure was passed.
    private fun getPaymentResultData() = this.arguments?.getSerializable(KEY_PAYMENT_RESULT_SUCCESS) as Boolean
    // A missing key yields null, which initUI and manageError read as no failure.
    private fun getRequestFailureData() = this.arguments?.getSerializable(KEY_REQUEST_FAILURE) as RequestFailure?
    private fun getPaymentReference() = this.arguments?.getSerializable("payment_reference") as String?
    private fun getNeedCallUrlPayment() = this.arguments?.getBoolean("need_call_url_payment", false) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController is set before initUI because the click listeners and notifyErrorToken read
        // it.
        navController = view.findNavController()
        entityColor = sharedPreferencesManager.getColor()
        this.initUI()
    }

    private fun initUI() {
        this.setUserName()
        binding.layoutError.ivClose.setOnClickListener { this.manageError() }

        val acceptListener = object : CampusDigitalButtonListener{
            override fun onClick() {
                // With no reference, no navigation happens, but the callback on the next line
                // still fires.
                if(this@PaymentResultFragment.getPaymentReference() != null){
                    this@PaymentResultFragment.navigator.navigateWebViewPaymentResultFragmentToPaymentDetailFragment(
                        this@PaymentResultFragment.navController,
                        this@PaymentResultFragment.getPaymentReference(), false
                    )
                }
                // Reached after the navigation call or without it.
                paymentsInterface?.onPaidSuccess()
            }
        }
        val errorListener = object : CampusDigitalButtonListener{
            override fun onClick() {
                this@PaymentResultFragment.manageError()
            }
        }
        binding.layoutError.btClose.configure(
            text = getString(R.string.payment_button_error),
            backgroundColor = null,
            listener = errorListener,
            isSecondary = false,
            withSeparator = false
        )
        binding.layoutSuccess.btAccept.configure(
            text = getString(R.string.payment_button_succes),
            backgroundColor = null,
            listener = acceptListener,
            isSecondary = false,
            withSeparator = false
        )
        // A failure takes precedence, and the success flag is never read in that case, so it may
        // be absent without crashing.
        if (this.getRequestFailureData() == null) {
            managePaymentResultData()
        }else{
            // Unlike the unsuccessful-result branch, this path sends no screen-name event.
            showPaymentError()
            customPaymentError()
        }

    }

    private fun managePaymentResultData() {
        if (this.getPaymentResultData()) {
            this.showPaymentSuccess()
            // Records the screen name only after the success panel is shown.
            super.sendEventScreeName(requireContext().getString(R.string.payment_success_screen_name))
        } else {
            super.sendEventScreeName(requireContext().getString(R.string.payment_error_screen_name))
            this.showPaymentError()
            this.customPaymentError()
        }
    }

    private fun setUserName() {
        binding.layoutSuccess.txtUserName.text = sharedPreferencesManager.getName()
    }

    // Inflates with the fragment's own inflater and no parent container.
    override fun getViewBinding(): FragmentPaymentResultBinding = FragmentPaymentResultBinding.inflate(this.layoutInflater)

    override fun injectDagger(): PaymentResultFragment = this

    private fun showPaymentError(){
        binding.layoutSuccess.clPaymentSuccess.gone()
        binding.layoutError.clPaymentError.visible()
    }

    private fun customPaymentError(){
        binding.layoutError.ivClose.setColorFilter(
            resources.getColor(R.color.errorColor, null)
        )
    }

    private fun showPaymentSuccess(){
        binding.layoutSuccess.clPaymentSuccess.visible()
        binding.layoutError.clPaymentError.gone()
    }

    private fun manageError() {
        // With no failure, closing behaves like accept without the callback and passes the
        // need_call_url_payment flag, which defaults to false, instead of a fixed false; with no
        // reference it does nothing.
        if (getRequestFailureData() == null) {
            if(this.getPaymentReference() != null){
                this@PaymentResultFragment.navigator.navigateWebViewPaymentResultFragmentToPaymentDetailFragment(
                    this@PaymentResultFragment.navController,
                    this@PaymentResultFragment.getPaymentReference(),
                    this@PaymentResultFragment.getNeedCallUrlPayment()
                )
            }
        } else {
            // A subtype check on a fresh read of the argument, so only TokenExpired goes to
            // notifyErrorToken.
            if (getRequestFailureData() is RequestFailure.TokenExpired) {
                this.notifyErrorToken()
            } else {
                this.navigateToInitialScreen()
            }
        }
    }

    private fun notifyErrorToken() {
        this.getRequestFailureData()?.let { requestFailure ->
            val currentDestination = this.navController.currentDestination
            // Only navigate while this fragment is the current destination
            if (currentDestination != null && currentDestination.id == this.navController.graph[R.id.paymentResultFragment].id) {
                this.navigator.navigatePaymentResultFragmentToFirstFragment(this.navController, requestFailure)
            }
        }
    }

    override fun getClassSimpleName(): String? {
        // Returns null instead of a class name.
        return null
    }

}
