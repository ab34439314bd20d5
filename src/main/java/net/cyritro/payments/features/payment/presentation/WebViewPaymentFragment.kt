/*
 * Shows a payment page in a WebView that is built in code and placed in a container from the
 * layout. onCreate reads the payment URL, a payment reference and a flag from the fragment
 * arguments. onViewCreated then sets up the header and back handling, creates the WebView, applies
 * its settings and clients, and loads the URL. The WebView client reports back through
 * WebViewPaymentResult, and both onReceivedError and paidSuccess navigate to the result screen
 * with the outcome. onDestroyView clears web storage and tears down the WebView, while onPause and
 * onResume pause and resume its timers.
 */
package net.cyritro.payments.features.payment.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.navigation.findNavController
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import javax.inject.Inject
import net.cyritro.payments.R
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.databinding.FragmentWebViewBinding
import net.cyritro.payments.features.payment.presentation.webview.WebChromeClientManager
import net.cyritro.payments.features.payment.presentation.webview.WebViewClientManager
import net.cyritro.payments.features.payment.presentation.webview.loadUrlWithCheck
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultViewModel

/**
 * The lint warning is silenced because webViewSetting sets javaScriptEnabled to true.
 */
@SuppressLint("SetJavaScriptEnabled")
class WebViewPaymentFragment :
    BaseFragment<PaymentResultViewModel, FragmentWebViewBinding>(R.layout.fragment_web_view),
    WebViewClientManager.WebViewPaymentResult {

    companion object {
        /**
         * This argument key holds the payment URL that onCreate reads and onViewCreated loads.
         */
        const val URL_PAYMENT = "url_payment"
    }

    private lateinit var urlPayment: String
    private lateinit var paymentReference: String
    /**
     * The flag stays false when the argument is missing and is only passed on to the result
     * screen.
     */
    private var needCallUrlPayment = false
    private lateinit var webView: WebView
    private lateinit var webContainer: FrameLayout

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to a non-null String throws if the arguments are null or the key is absent, so
        // both the URL and the reference must be supplied.
        urlPayment = arguments?.getSerializable(URL_PAYMENT) as String
        paymentReference = arguments?.getSerializable("payment_reference") as String
        // getBoolean returns false for a missing key, and the elvis operator covers null
        // arguments.
        needCallUrlPayment = arguments?.getBoolean("need_call_url_payment") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()

        configureHeader()
        initBackCallBack(requireActivity(), viewLifecycleOwner)

        webContainer = binding.paymentWebContainer

        // This fragment owns the WebView it creates for each view, and onDestroyView destroys it
        // and removes it from the container.
        webView = WebView(requireContext())

        webContainer.addView(webView)

        // Settings and clients are applied before loading, so the first request already uses them.
        webViewSetting()

        webView.loadUrlWithCheck(urlPayment)
    }

    /**
     * The reference is read again from the arguments rather than from the field, so the same cast
     * rule applies.
     */
    override fun getPaymentReference(): String =
        arguments?.getSerializable("payment_reference") as String

    /**
     * This method is used to configure header
     */
    private fun configureHeader() {
        binding.fragmentWebViewHeader.configure(
            text = getString(R.string.payment_detail_title),
            listener = object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    // The header's back button leaves the screen, while onBackPressed first steps
                    // back through the WebView's own history.
                    navController.navigateUp()
                }
            }
        )
    }

    private fun webViewSetting() {
        webView.settings.apply {
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // File access and geolocation are off, and LOAD_NO_CACHE makes every load come from
            // the network.
            allowFileAccess = false
            setGeolocationEnabled(false)
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
        }
        webView.webChromeClient = WebChromeClientManager()
        // Passing this fragment as the result listener lets the client call onReceivedError and
        // paidSuccess.
        webView.webViewClient = WebViewClientManager(this)
    }

    override fun onDestroyView() {
        // WebStorage is shared by every WebView in the app, so this clears all of their stored
        // data.
        WebStorage.getInstance().deleteAllData()
        webView.apply {
            clearHistory()
            // An empty page replaces the payment content before loading stops and the view is
            // destroyed.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            stopLoading()
            webChromeClient = null
            destroy()
        }
        // The destroyed WebView is detached so the container holds no unusable view.
        webContainer.removeAllViews()

        super.onDestroyView()
    }

    /**
     * Returns false after going back one page, and true when there is no history left so the
     * caller can handle the press.
     */
    fun onBackPressed(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return false
        }
        return true
    }

    override fun onPause() {
        webView.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        // Timers are paused process-wide in onPause, so they must be resumed here
        webView.resumeTimers()
        webView.onResume()
        super.onResume()
    }

    override fun injectDagger() = this

    override fun getViewBinding(): FragmentWebViewBinding =
        FragmentWebViewBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String? = WebViewPaymentFragment::class.simpleName

    /**
     * Both outcomes lead to the same result screen and differ only in the boolean.
     */
    override fun onReceivedError() {
        toResultFragment(false)
    }

    override fun paidSuccess() {
        toResultFragment(true)
    }

    private fun toResultFragment(paymentResult: Boolean) {
        // The result travels with the reference and flag that onCreate read from the arguments.
        navigator.navigateWebViewPaymentFragmentToPaymentResultFragment(
            navController,
            paymentResult,
            paymentReference,
            needCallUrlPayment
        )
    }
}
