/*
 * Puts an external payments SDK flow behind a token request. When the view is created, this
 * fragment asks the digital-credential API for a token, with itself as listener. A successful
 * token is bundled with the API key, a colour and the user name, and passed as arguments into the
 * SDK graph. Before navigating, the fragment registers lifecycle callbacks that attach its error
 * handling, close buttons and back navigation to SDK screens as their views appear. Token failures
 * and SDK request errors go to toErrorFragment.
 */
package net.cyritro.campusdigital.view.fragment.otherService.services

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.listeners.GetCyritroTokenListener
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentDebtsBinding
import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.activity.SplashScreenActivity
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.MainColor
import net.cyritro.campusdigital.view.utils.setWitheStatusBar
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.core.presentation.PaymentsNavigationBackFromList
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment
import net.cyritro.payments.features.paymentinit.presentation.FirstFragment
import net.cyritro.payments.features.paymentinit.presentation.PaymentsErrorInterface
import net.cyritro.payments.features.paymentslist.presentation.PaymentsFragment

open class MyPaymentsFragment : BaseDataBindingFragment<FragmentDebtsBinding>(),
    GetCyritroTokenListener, PaymentsErrorInterface {

    private lateinit var navController: NavController

    /**
     * Holds the registered callback so it can be unregistered before a replacement is added and
     * again in onDestroy. It is null when none is registered.
     */
    private var sdkFragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    override fun getViewBinding(): FragmentDebtsBinding =
        FragmentDebtsBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        // The result arrives later through onSuccess or onFailure. Navigation into the SDK starts
        // only from onSuccess.
        checkStatusToken()
        (requireActivity() as HomeActivity).bottomBar?.gone()
    }

    override fun onResume() {
        super.onResume()
        setWitheStatusBar(this)
    }

    override fun onDestroy() {
        // Unregisters from parentFragmentManager, the same manager used at registration; otherwise
        // the callback would keep referencing this fragment after destruction.
        sdkFragmentCallbacks?.let { parentFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        sdkFragmentCallbacks = null
        super.onDestroy()
    }

    /**
     * check status token and get a new cyritro token for SDK
     */
    private fun checkStatusToken() {
        // The !! throws NullPointerException when no API key is available, before any request is
        // made.
        DigitalCredentialApi.create(
            GetApiKey.getApikey(requireContext())!!,
            requireContext()
        ).getCyritroToken(this)
    }

    private fun toPaymentFragment(token: String) {
        // Masks off the alpha byte and pads the result to six hex digits. For example, 0xFF1E88E5
        // becomes "#1E88E5" and 0xFF0000FF becomes "#0000FF".
        val mainColor = String.format("#%06X", 0xFFFFFF and MainColor.mainColor)
        // The cast ties this fragment to HomeActivity. A null userName becomes "".
        val userName = (activity as HomeActivity).userName ?: ""
        val bundle = Bundle().apply {
            putString("key_apikey", GetApiKey.getApikey(requireContext())!!)
            putString("key_token", token)
            putString("key_entity_color", mainColor)
            putString("key_name", userName)
        }
        // Registering before navigate ensures the callbacks are in place when the SDK fragments
        // create their views.
        overrideSDKPaymentFragmentListener()
        navController.navigate(R.id.action_paymentsFragment_to_second_graph, bundle)
    }

    /**
     * override listener for SDK to navigate this host
     */
    private fun overrideSDKPaymentFragmentListener() {
        // Registered as recursive so SDK fragments nested in child managers of this manager are
        // also seen. Each call to toPaymentFragment replaces the previous callback.
        sdkFragmentCallbacks?.let { parentFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        val callbacks = object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                // Passing this routes errors reported by FirstFragment to onError below.
                if (f is FirstFragment) {
                    f.setErrorInterface(this@MyPaymentsFragment)
                }
                if (f is PaymentResultFragment) {
                    overrideErrorListener(f)
                }
                if (f is PaymentsFragment)
                    // This assigns a static field on BaseFragment, so the listener object stays
                    // set globally until something replaces it.
                    BaseFragment.paymentsNavigationBackFromList = navigationBackFromPaymentList
            }
        }
        sdkFragmentCallbacks = callbacks
        parentFragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
    }

    private val navigationBackFromPaymentList = object : PaymentsNavigationBackFromList {
        override fun backFromPaymentList(fragment: Fragment) {
            // Two navigateUp calls pop two destinations from this fragment's controller when the
            // SDK leaves its payment list.
            navController.navigateUp()
            navController.navigateUp()
        }
    }

    private fun overrideErrorListener(f: Fragment) {
        // requireView succeeds here because this runs from onFragmentViewCreated. The ?. leaves a
        // screen lacking ivClose or btClose with its own handling for that view.
        f.requireView().findViewById<View>(R.id.ivClose)?.setOnClickListener {
            restartApp()
        }
        f.requireView().findViewById<View>(R.id.btClose)?.setOnClickListener {
            restartApp()
        }
    }

    private fun restartApp() {
        (requireActivity() as HomeActivity).run {
            finish()
            this@MyPaymentsFragment.startActivity(Intent(this, SplashScreenActivity::class.java))
        }
    }

    // TOKEN SUCCESS
    override fun onSuccess(cyritroToken: String) {
        toPaymentFragment(cyritroToken)
    }

    override fun onFailure(error: CyritroTokenError) {
        // Every token failure passes true, whatever the error value, with an empty callback.
        toErrorFragment(true) { }
    }


    override fun onError(error: RequestFailure) {
        // Only a TokenExpired failure passes true; every other RequestFailure passes false.
        toErrorFragment(error is RequestFailure.TokenExpired) { }
    }

}
