package net.cyritro.campusdigital.view.fragment.message

import com.cyritro.templatesdk.view.fragment.webView.BaseWebViewFragment

/**
 * Subclase [BaseWebViewFragment] para vistas que contengan un WebView
 * utilizando MessageWebViewFragment como contenedor
 */
class MessageWebViewFragment : BaseWebViewFragment() {
    companion object {
        /**
         * Argument key under which the URL is passed to this fragment.
         */
        const val ARG_URL = "arg_url"
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
