/*
 * Stores the launch values passed as arguments (token, API key, entity colour, provider URL, name)
 * through its view model when created, then starts analytics if an API key is present. Once the
 * view exists, it hides the host action bar and takes the nav controller from a child
 * NavHostFragment. If a request failure was supplied under its own argument key, it reports it to
 * the shared error callback and navigates to the initial screen. Callers build it with newInstance
 * and register callbacks through three setters, which write shared fields rather than instance
 * fields, so registrations outlive any one instance.
 */
package net.cyritro.payments.features.paymentinit.presentation

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import net.cyritro.payments.R
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.core.presentation.PaymentsNavigationBackFromList
import net.cyritro.payments.databinding.FragmentFirstLayoutBinding
import net.cyritro.payments.features.payment.presentation.PaymentsInterface
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment
import net.cyritro.payments.utils.AnalyticsHelper

class FirstFragment : BaseFragment<FirstFragmentViewModel, FragmentFirstLayoutBinding>(R.layout.fragment_first_layout), FirstFragmentInterface {
    /**
     * Each getter reads the arguments Bundle on every access and yields null when arguments are
     * unset or the key is absent; a stored value that is not a String makes the cast throw.
     */
    override val token: String? get() = arguments?.getSerializable(KEY_TOKEN) as String?
    override val apiKey: String? get() = arguments?.getSerializable(KEY_APIKEY) as String?
    override val entityColor: String? get() = arguments?.getSerializable(KEY_ENTITY_COLOR) as String?
    override val providerUrl: String? get() = arguments?.getSerializable(KEY_PROVIDER_URL) as String?
    override val name: String? get() = arguments?.getSerializable(KEY_NAME) as String?

    private val requestFailureData: RequestFailure? get() = arguments?.getSerializable("key_request_failure") as RequestFailure?

    // Set after a token error so the stored session data is wiped in onDestroy
    private var clearPreferences: Boolean = false

    override fun getViewBinding(): FragmentFirstLayoutBinding {
        return FragmentFirstLayoutBinding.inflate(layoutInflater)
    }

    override fun injectDagger(): FirstFragment {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's onCreate runs; a null component skips injection.
        campusDigitalPaymentsComponent?.inject(this)
        super.onCreate(savedInstanceState)
        // These properties have custom getters, so Kotlin cannot smart-cast them after the null
        // check, and the elvis to an empty string only satisfies the type. An absent argument
        // leaves earlier stored data untouched.
        if (this.token != null) {
            this.viewModel.saveToken(this.token ?: "")
        }
        if (this.apiKey != null) {
            this.viewModel.saveApiKey(this.apiKey ?: "")
        }
        if (this.entityColor != null) {
            this.viewModel.saveEntityColor(this.entityColor ?: "")
        }
        if (this.providerUrl != null) {
            this.viewModel.saveProviderUrl(this.providerUrl ?: "")
        }
        if (this.name != null) {
            this.viewModel.saveName(this.name ?: "")
        }
        initAnalytics()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.activity as AppCompatActivity).supportActionBar?.hide()
        // Sets navController before the error branch below can trigger navigation.
        initNavigationComponent()
        if (this.requestFailureData != null) {
            // The elvis return only guards the second read of the getter, which could differ from
            // the first.
            this.notifyErrorToken(requestFailure = requestFailureData ?: return)
        }
    }

    private fun initAnalytics() {
        // Analytics starts only when an API key argument exists; a missing token is passed as an
        // empty string, and the view model's viewErrorState is handed over too.
        this.apiKey?.let { AnalyticsHelper.initAnalytics(this.token ?: "", this.requireActivity().application, it, this.viewModel.viewErrorState) }
    }

    private fun initNavigationComponent() {
        // Hard cast: the layout must hold a NavHostFragment with id nav_host_fragment by the time
        // the view is created, or this throws.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
    }

    override fun getClassSimpleName(): String? {
        return null
    }

    private fun notifyErrorToken(requestFailure: RequestFailure) {
        // The registered callback, if any, hears the failure first, then the flag is set so
        // onDestroy wipes the stored values, then navigateToInitialScreen runs.
        errorInterface?.onError(error = requestFailure)
        clearPreferences = true
        this.navigateToInitialScreen()
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and is cleared when the fragment
         * is destroyed. The last setErrorInterface call wins.
         */
        private var errorInterface: PaymentsErrorInterface? = null

        /**
         * Puts each value under the key its matching getter reads; all five are non-null here, so
         * a fragment built this way saves every value in onCreate.
         */
        fun newInstance(token: String, apiKey: String, entityColor: String, providerUrl: String, name: String) = FirstFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_TOKEN, token)
                putSerializable(KEY_APIKEY, apiKey)
                putSerializable(KEY_ENTITY_COLOR, entityColor)
                putSerializable(KEY_PROVIDER_URL, providerUrl)
                putSerializable(KEY_NAME, name)
            }
        }
        const val KEY_TOKEN = "key_token"
        const val KEY_APIKEY = "key_apikey"
        const val KEY_ENTITY_COLOR = "key_entity_color"
        const val KEY_PROVIDER_URL = "key_provider_url"
        const val KEY_NAME = "key_name"
    }

    /**
     * Writes the companion field, so it replaces the callback for every instance, and onDestroy of
     * any instance resets it to null.
     */
    fun setErrorInterface(error: PaymentsErrorInterface) {
        errorInterface = error
    }

    fun setBackFromPaymentListInterface(paymentsNavigationBackFromList: PaymentsNavigationBackFromList) {
        // Stored on a BaseFragment class-level field rather than on this instance.
        BaseFragment.paymentsNavigationBackFromList = paymentsNavigationBackFromList
    }

    fun setPaymentInterface(campusDigitalPaymentsInterface: PaymentsInterface) {
        // Only forwarded; PaymentResultFragment keeps the callback, and this fragment holds no
        // reference to it.
        PaymentResultFragment.setPaymentCallback(campusDigitalPaymentsInterface)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is set only by notifyErrorToken, so a normal exit keeps the saved values.
        if (clearPreferences) viewModel.clearPreferencesData()
        errorInterface = null
    }
}
