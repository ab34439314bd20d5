/*
 * Shows one URL, passed in its arguments, in a WebView with a header whose back button goes back
 * in the activity. onCreate reads the URL. onViewCreated creates the WebView in code, places it in
 * the layout's frame, applies settings and the custom clients, and then loads the URL.
 * onDestroyView clears web storage, blanks and destroys the WebView before the fragment's view
 * goes away.
 */
package com.cyritro.templatesdk.view.fragment.webView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.utils.loadUrlWithCheck

open class BaseWebViewFragment : Fragment() {

    companion object {
        /**
         * Bundle key that newInstance writes and onCreate reads.
         */
        const val ARG_URL = "arg_url"
    }

    private lateinit var webView: WebView
    private var url: String? = null

    /**
     * Always builds a plain BaseWebViewFragment, whatever the receiver's type, with the URL stored
     * under ARG_URL.
     */
    fun newInstance(url: String): BaseWebViewFragment {
        val fragment = BaseWebViewFragment()
        val args = Bundle()
        args.putString(ARG_URL, url)
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments or no ARG_URL entry, url stays null, and null is what loadUrlWithCheck
        // receives later.
        arguments?.let {
            url = it.getString(ARG_URL)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.template_base_web_view_fragment, container, false)
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The WebView is created here instead of being inflated, so each view creation gets a new
        // instance that onDestroyView destroys.
        webView = WebView(requireContext())
        requireView().findViewById<FrameLayout>(R.id.template_base_webView).addView(webView)

        // Settings and clients are applied before the load, so the first request already uses
        // them.
        webViewSetting()

        webView.loadUrlWithCheck(url)

        // The header gets an empty title, and its back action is passed on to the activity's back
        // handling.
        requireView().findViewById<CampusDigitalHeader>(R.id.template_base_web_view_header).configure(
            "", object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    requireActivity().onBackPressed()
                }
            }
        )
    }

    private fun webViewSetting() {
        val settings = webView.settings
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // File access, geolocation and the HTTP cache are turned off, while JavaScript and DOM
        // storage stay on for the loaded pages.
        settings.allowFileAccess = false
        settings.setGeolocationEnabled(false)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        // WebViewClientManager routes link clicks through loadUrlWithCheck and reloads once a page
        // that finishes with no content height.
        webView.webChromeClient = WebChromeClientManager()
        webView.webViewClient = WebViewClientManager()
    }

    override fun onDestroyView() {
        // WebStorage is process-wide, so this clears web storage for every WebView in the app, not
        // only this one.
        WebStorage.getInstance().deleteAllData()
        webView.clearHistory()
        // The empty page is loaded first, then loading stops and the chrome client is removed
        // before destroy(); super runs last, after the WebView is gone.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.stopLoading()
        webView.webChromeClient = null
        webView.destroy()

        super.onDestroyView()
    }
}
