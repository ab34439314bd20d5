/*
 * Web view fragment for banners that applies the white status bar each time it resumes, after the
 * base class's own resume handling.
 */
package net.cyritro.campusdigital.view.fragment

import com.cyritro.templatesdk.view.fragment.webView.BaseWebViewFragment
import net.cyritro.campusdigital.view.utils.setWitheStatusBar

class BannerWebViewFragment : BaseWebViewFragment() {

    companion object {
        const val ARG_URL = "arg_url"
    }

    override fun onResume() {
        super.onResume()
        setWitheStatusBar(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
