/*
 * A Fragment that shows a service page in a WebView. newInstance packs flags, urls, title and
 * credentials into its arguments; onViewCreated copies them into fields and request headers, sets
 * up the header's back button, enables JavaScript and DOM storage with a
 * WebViewServicesClientManager, and then loads the starting url. getBundleArguments has to run
 * before webViewSettings and manageNavigation, because both read the fields it fills. The client
 * receives hasInject, jwe, apikey and redirectUrl, so the security value, not the token, is what
 * reaches localStorage.
 */
package net.cyritro.campusdigitalservices.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import net.cyritro.campusdigitalservices.databinding.WebviewFragmentBinding
import net.cyritro.campusdigitalservices.templateinit.NavigationBackFromWebView

class WebViewServicesFragment : Fragment() {

    private var navigation: NavigationBackFromWebView? = null


    /**
     * When set, the header's back click goes to this callback instead of the activity's back
     * handling.
     */
    fun setNavigationBackFromWebView(navigationBackFromWebView: NavigationBackFromWebView?) {
        navigation = navigationBackFromWebView
    }

    companion object {
        private const val KEY_HAS_HEADERS_GET = "KEY_HAS_HEADERS_GET"
        private const val KEY_HAS_INJECT = "KEY_HAS_INJECT"
        private const val KEY_X_AUTH_URL = "KEY_X_AUTH_URL"
        private const val KEY_X_CD_TOKEN = "KEY_X_CD_TOKEN"
        private const val KEY_X_CD_REDIRECT_URL = "KEY_X_CD_REDIRECT_URL"
        private const val KEY_X_CD_SECURITY = "KEY_X_CD_SECURITY"
        private const val WEB_VIEW_TITLE = "webVieTitle"
        private const val KEY_X_API_KEY = "x-api-key"

        /**
         * Both flags are always stored, which the non-null Boolean casts in the getters depend on;
         * null strings are stored as null.
         */
        fun newInstance(
                hasHeadersGet: Boolean,
                hasInject: Boolean,
                title: String?,
                token: String?,
                authUrl: String?,
                redirectUrl: String?,
                security: String?,
                apikey: String?) = WebViewServicesFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putSerializable(KEY_HAS_HEADERS_GET, hasHeadersGet)
                bundle.putSerializable(KEY_HAS_INJECT, hasInject)
                bundle.putSerializable(WEB_VIEW_TITLE, title)
                bundle.putSerializable(KEY_X_CD_TOKEN, token)
                bundle.putSerializable(KEY_X_AUTH_URL, authUrl)
                bundle.putSerializable(KEY_X_CD_REDIRECT_URL, redirectUrl)
                bundle.putSerializable(KEY_X_CD_SECURITY, security)
                bundle.putSerializable(KEY_X_API_KEY, apikey)
            }
        }
    }

    private var hasHeadersGet: Boolean = false
    private var hasInject: Boolean = false
    private var redirectUrl: String? = null
    private var apikey: String? = null
    private var authUrl: String? = null
    private var token: String? = null
    private var jwe: String? = null
    private var title: String = ""
    private lateinit var webView: WebView
    private lateinit var binding: WebviewFragmentBinding
    /**
     * Starts with Content-Type and gains one entry per non-null token, redirect url or security
     * value; it is sent only on the hasHeadersGet load.
     */
    private val headers = mutableMapOf<String, String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept because onViewCreated takes the WebView and header from it.
        binding = WebviewFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = binding.webView
        getBundleArguments()
        configureHeader()
        webViewSettings()
        manageNavigation()
    }

    private fun configureHeader() {
        binding.webViewFragmentHeader.configure(title, object : CampusDigitalHeaderListener {
            override fun onClickBack() {
                if (navigation != null) {
                    navigation?.backFromWebView(this@WebViewServicesFragment)
                } else {
                    requireActivity().onBackPressed()
                }
            }
        })
    }

    /**
     * Arguments that are null leave the field defaults. For example, token "abc" with no security
     * gives headers Content-Type and X-CD-TOKEN: abc.
     */
    private fun getBundleArguments() {
        headers["Content-Type"] = "application/json"
        if (getRedirectUrl() != null) {
            redirectUrl = getRedirectUrl()
        }
        if (getAuthUrl() != null) {
            authUrl = getAuthUrl()
        }

        hasHeadersGet = getHasHeadersGet()

        if (getToken() != null) {
            token = getToken()
            headers["X-CD-TOKEN"] = token!!
        }
        if (getRedirectUrl() != null) {
            redirectUrl = getRedirectUrl()
            headers["X-CD-REDIRECT-URL"] = redirectUrl!!
        }
        if (getSecurity() != null) {
            jwe = getSecurity()
            headers["X-CD-SECURITY"] = jwe!!
        }
        if (getTitle() != null) {
            title = getTitle()!!
        }
        if (getApikey() != null) {
            apikey = getApikey()
        }
        hasInject = getHasInject()
    }

    private fun manageNavigation() {
        when {
            // hasHeadersGet takes priority over hasInject; both load authUrl, and only this branch
            // adds headers.
            hasHeadersGet -> {
                webView.loadUrlWithCheck(
                        url = authUrl,
                        additionalHttpHeaders = headers)
            }
            hasInject -> {
                webView.loadUrlWithCheck(
                        url = authUrl)
            }
            else -> {
                // A null url loads nothing, since loadUrlWithCheck then returns false without
                // acting.
                webView.loadUrlWithCheck(
                        url = redirectUrl)
            }
        }
    }

    private fun webViewSettings() {
        webView.settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            // DOM storage must be on for the client's localStorage scripts to work.
            domStorageEnabled = true
        }
        // Set before manageNavigation loads, so the first page start records the trusted origin.
        webView.webViewClient = WebViewServicesClientManager(hasInject, jwe, apikey, redirectUrl)
    }

    /**
     * Steps back one history entry when possible and reports whether it did.
     */
    private fun canBackWebView() =
            if (webView.canGoBack()) {
                webView.goBack()
                true
            } else {
                false
            }

    /**
     * Requires arguments built by newInstance; the cast to non-null Boolean needs both the bundle
     * and the flag to be present.
     */
    private fun getHasHeadersGet() = arguments?.getSerializable(KEY_HAS_HEADERS_GET) as Boolean

    private fun getHasInject() = arguments?.getSerializable(KEY_HAS_INJECT) as Boolean

    /**
     * A nullable cast, so a missing key or a null value both give null.
     */
    private fun getAuthUrl() = arguments?.getSerializable(KEY_X_AUTH_URL) as String?

    private fun getToken() = arguments?.getSerializable(KEY_X_CD_TOKEN) as String?

    private fun getRedirectUrl() = arguments?.getSerializable(KEY_X_CD_REDIRECT_URL) as String?

    private fun getSecurity() = arguments?.getSerializable(KEY_X_CD_SECURITY) as String?

    private fun getTitle() = arguments?.getSerializable(WEB_VIEW_TITLE) as String?

    private fun getApikey() = arguments?.getSerializable(KEY_X_API_KEY) as String?


}
