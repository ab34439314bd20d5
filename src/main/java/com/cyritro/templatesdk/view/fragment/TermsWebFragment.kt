/*
 * Displays the terms page in a WebView, with a header whose back button returns through the
 * activity. When the view is created, it reads the terms URL and its placeholder from
 * Configuration, puts a locale string from Utils in place of the placeholder, and loads the
 * result.
 */
package com.cyritro.templatesdk.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.digitalcredential.config.Configuration
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.utils.Utils

class TermsWebFragment : BaseFragment() {

    override fun getClassSimpleName() = TermsWebFragment::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.template_activity_terms_web, container, false)
        root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = Configuration.getInstance(requireContext()).sanTermsUrl
        val placeHolder =
            Configuration.getInstance(requireContext()).sanTermsUrlPlaceholder
        // Every case-sensitive occurrence of the placeholder is replaced; if the URL does not
        // contain it, the URL loads unchanged.
        val finalUrl = url.replace(
            placeHolder,
            Utils.getPlaceholderLocale(requireContext()),
            ignoreCase = false
        )
        requireView().findViewById<WebView>(R.id.webViewPolicies).loadUrl(finalUrl)

        // The header is configured after loading starts and does not depend on the page.
        configureHeader()
    }

    private fun configureHeader() {
        val cdh = requireView().findViewById<CampusDigitalHeader>(R.id.template_terms_web_header)
        cdh.configure(getString(R.string.terms_web_title), object : CampusDigitalHeaderListener {
            override fun onClickBack() {
                requireActivity().onBackPressed()
            }
        })
    }

}
