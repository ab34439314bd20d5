/*
 * Shows the closing screen of the profile flow. onCreateView inflates the layout, reads the
 * config-screen flag from the arguments and parses the thank-you page settings from Configuration
 * with Gson. onViewCreated then hides the action bar, loads the optional image and fills the
 * buttons and texts from those settings. The main button ends the flow through the navigator, or
 * falls back to the activity's back action when no navigator was set. The optional button opens
 * its target URL either through an external chooser or through the navigator's goToWeb, depending
 * on its type.
 */
package com.cyritro.templatesdk.view.fragment.termscondition

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.digitalcredential.api.data.ThankYouPage
import com.cyritro.digitalcredential.config.Configuration
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.fragment.BaseFragment
import com.cyritro.templatesdk.view.utils.glide.GlideApp
import android.widget.ImageView
import android.widget.TextView
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton

class EndCompleteProfileFragment : BaseFragment() {


    /**
     * Set through setEndCompleteProfileNavigator or in onAttach. While it is null, the main button
     * falls back to onBackPressed and an internal optional link does nothing.
     */
    private var navigator: EndCompleteProfileNavigator? = null

    /**
     * Read from the arguments in onCreateView and passed back unchanged to endCompleteProfile.
     */
    private var isFromConfigScreen = false

    /**
     * Each of these getters calls findViewById on every access and requires the view to exist, so
     * they only work between onCreateView and onDestroyView.
     */
    private val iv_image get() = requireView().findViewById<ImageView>(R.id.iv_image)
    private val bt_main get() = requireView().findViewById<CampusDigitalButton>(R.id.bt_main)
    private val bt_optional get() = requireView().findViewById<CampusDigitalButton>(R.id.bt_optional)
    private val windows_title get() = requireView().findViewById<TextView>(R.id.windows_title)
    private val tv_header_text get() = requireView().findViewById<TextView>(R.id.tv_header_text)
    private val tv_footer_title get() = requireView().findViewById<TextView>(R.id.tv_footer_title)
    private val tv_footer_text get() = requireView().findViewById<TextView>(R.id.tv_footer_text)

    fun setEndCompleteProfileNavigator(navigator: EndCompleteProfileNavigator) {
        this.navigator = navigator
    }

    override fun getClassSimpleName(): String = EndCompleteProfileFragment::class.java.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
        // The image view is only made visible when an image URL is configured. The spinning
        // drawable serves as the placeholder while Glide loads the image at its original size.
        thankYouPage.imageUrl?.let {
            iv_image.visibility = View.VISIBLE
            val circularProgressDrawable = CircularProgressDrawable(requireContext())
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()
            GlideApp.with(requireContext()).load(it).override(Target.SIZE_ORIGINAL)
                .placeholder(circularProgressDrawable)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv_image)
        }
        // Both calls read thankYouPage, which onCreateView has already filled by this point.
        configureMainButton()
        setVisibilities()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.template_thank_you_page, container, false).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            // Missing arguments leave isFromConfigScreen false.
            arguments?.let {
                isFromConfigScreen = it.getBoolean(FROM_CONFIG_SCREEN, false)
            }
            // The configuration object is turned into a string and parsed back into ThankYouPage
            // with Gson. It has to happen here because thankYouPage is lateinit and onViewCreated
            // reads it.
            thankYouPage = Gson().fromJson(
                Configuration.getInstance(requireContext())
                    .getThankYouPageConfiguration().toString(), ThankYouPage::class.java
            )
        }.apply {
            // The root must be focusable and hold focus for its key listener to receive key
            // events.
            isFocusableInTouchMode = true
            requestFocus()
            // Swallow the back key so this screen can't be left that way
            setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            return@OnKeyListener true
                        }
                    }
                }
                // Every other key, and the key-up event of back, is passed on.
                false
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs after a setter call made before the fragment was committed. A parent
        // fragment that implements the interface therefore overrides a navigator set that way.
        if (parentFragment is EndCompleteProfileNavigator) {
            navigator = parentFragment as EndCompleteProfileNavigator
        }
    }

    /**
     * Values of buttonConfig.type that visualizeUrl compares against. Any other type makes the
     * optional button do nothing.
     */
    private val EXTERNAL = "external"

    private val INTERNAL = "internal"

    private fun hideToolbar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    private fun configureMainButton() {
        // True only when the page settings include a buttonConfig; the flag is handed to the main
        // button's configuration.
        val hasSecondAction = thankYouPage.buttonConfig != null
        bt_main.configure(
            getString(R.string.end_complete_profile_btn),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    // Without a navigator, the button behaves like the back action.
                    if (navigator != null) {
                        navigator?.endCompleteProfile(isFromConfigScreen)
                    } else requireActivity().onBackPressed()
                }

            },
            hasSecondAction,
            false
        )
    }

    private fun setVisibilities() {
        with(thankYouPage) {
            // The optional button keeps its layout visibility unless buttonConfig is present.
            buttonConfig?.run {
                bt_optional.visibility = View.VISIBLE
                bt_optional.configure(
                    buttonConfig!!.label,
                    null,
                    object : CampusDigitalButtonListener {
                        override fun onClick() {
                            visualizeUrl(buttonConfig!!.type)
                        }
                    },
                    false,
                    false
                )
            }
            // An empty header title leaves the layout's title text unchanged.
            headerTitle?.let {
                if (it.isNotEmpty()) {
                    windows_title.text = it
                }
            }
            // Header and footer texts are shown whenever they are non-null, even when they are
            // empty strings.
            headerText?.let {
                tv_header_text.text = it
                tv_header_text.visibility = View.VISIBLE
            }
            footerTitle?.let {
                tv_footer_title.text = it
                tv_footer_title.visibility = View.VISIBLE
            }
            footerText?.let {
                tv_footer_text.text = it
                tv_footer_text.visibility = View.VISIBLE
            }
        }
    }

    private fun visualizeUrl(typeNavigator: String?) {

        if (typeNavigator == EXTERNAL) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(thankYouPage.buttonConfig!!.targetUrl)
            // Wraps the view intent in a chooser so the user picks which app opens targetUrl.
            startActivity(Intent.createChooser(intent, ""))
        } else if (typeNavigator == INTERNAL) {
            // Internal links go through the navigator together with the header title, which may be
            // null.
            navigator?.goToWeb(thankYouPage.buttonConfig!!.targetUrl, thankYouPage.headerTitle)
        }
    }

    /**
     * Implemented by the host that owns the flow. endCompleteProfile receives the config-screen
     * flag, and goToWeb receives a URL and an optional title.
     */
    interface EndCompleteProfileNavigator {
        fun endCompleteProfile(isFromConfigScreen: Boolean)

        fun goToWeb(url: String, title: String?)
    }


    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var thankYouPage: ThankYouPage

    companion object {
        private const val FROM_CONFIG_SCREEN: String = "from_config_screen"

        /**
         * Stores the flag under FROM_CONFIG_SCREEN so that onCreateView can read it back.
         */
        @JvmStatic
        fun createFragmentWithData(isFromConfigScreen: Boolean): EndCompleteProfileFragment =
            EndCompleteProfileFragment().apply {
                arguments = bundleOf(FROM_CONFIG_SCREEN to isFromConfigScreen)
            }
    }
}
