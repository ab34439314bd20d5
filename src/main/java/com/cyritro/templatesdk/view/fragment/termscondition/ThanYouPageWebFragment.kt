/*
 * Shows a URL in a WebView under a header that carries the given title. newInstance stores the URL
 * and title in the arguments, onCreate reads them back, and onViewCreated enables JavaScript and
 * DOM storage, loads the URL and wires the header's back action. The header back button and the
 * hardware back key both pop the fragment manager's back stack to leave the page.
 */
package com.cyritro.templatesdk.view.fragment.termscondition

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.templatesdk.R
import android.webkit.WebView
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader

class ThanYouPageWebFragment : Fragment() {

    /**
     * Null when the arguments are missing, in which case the header shows an empty title.
     */
    private var title: String? = null

    /**
     * When this is null, nothing is loaded and the web view stays blank.
     */
    private var url: String? = null

    private val webViewThankyou get() = requireView().findViewById<WebView>(R.id.webViewThankyou)
    private val template_thankyou_web_header get() = requireView().findViewById<CampusDigitalHeader>(R.id.template_thankyou_web_header)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString(ARG_URL)
            title = it.getString(ARG_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.template_thankyou_web, container, false).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }.apply {
            // The root needs focus for its key listener to see the back key.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            // Back pops the latest back stack entry instead of reaching the
                            // activity. Other keys are not consumed.
                            parentFragmentManager.popBackStack()
                            return@OnKeyListener true
                        }
                    }
                }
                false
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting a plain WebViewClient makes links load inside this view instead of being handed
        // to another app.
        webViewThankyou.webViewClient = WebViewClient()
        webViewThankyou.settings.domStorageEnabled = true
        webViewThankyou.settings.javaScriptEnabled = true
        url?.let { webViewThankyou.loadUrl(it) }
        template_thankyou_web_header.configure(title ?: "",
            object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    parentFragmentManager.popBackStack()
                }

            })
    }

    companion object {

        const val ARG_URL = "arg_url"
        const val ARG_TITLE = "arg_title"


        /**
         * param1 is the URL to load.
         */
        @JvmStatic
        fun newInstance(param1: String, title: String) =
            ThanYouPageWebFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, param1)
                    putString(ARG_TITLE, title)
                }
            }
    }
}
