/*
 * Hosts the terms flow in one container view. It starts with TermsConditionsFragment, then swaps
 * in CompleteProfileFragment and EndCompleteProfileFragment as each child screen calls back
 * through the navigator interfaces it implements. It can also stack a web page over the closing
 * screen. The first screen is added through childFragmentManager, while later screens go through
 * parentFragmentManager, all into terms_content_fragment. The flags from its arguments are
 * forwarded to the next screens, and goToTerms and endCompleteProfile are delegated to the host
 * navigator found in onAttach.
 */
package com.cyritro.templatesdk.view.fragment.termscondition

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserInfo

class TermsConditionContainerFragment : Fragment(), TermsConditionsFragment.TermsConditionsNavigator,
    CompleteProfileFragment.CompleteProfileNavigation,
    EndCompleteProfileFragment.EndCompleteProfileNavigator {
    /**
     * Set by the setter or in onAttach. While it is null, goToWeb() and endCompleteProfile do
     * nothing.
     */
    private var navigator: TermsConditionContainerNavigator? = null

    private var isFromConfigScreen = false
    /**
     * Set only by createFragmentDirect. When it is true, this container does not hand itself to
     * the closing screen as its navigator.
     */
    private var isFromApp = false

    fun setTermsConditionNavigator(navigator: TermsConditionContainerNavigator) {
        this.navigator = navigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.template_activity_container_terms,
            container,
            false
        ).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            arguments?.let {
                isFromConfigScreen = it.getBoolean(FROM_CONFIG_SCREEN, false)
                isFromApp = it.getBoolean(FROM_APP, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation and adds a fresh terms screen that carries the config-screen
        // flag.
        childFragmentManager.beginTransaction().add(
            R.id.terms_content_fragment,
            TermsConditionsFragment.createFragmentWithData(isFromConfigScreen)
        ).commit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The activity is checked before the parent fragment, so it wins when both implement the
        // interface. A match here also overwrites a navigator passed to the setter earlier.
        if (context is TermsConditionContainerNavigator) {
            navigator = context

        } else if (parent is TermsConditionContainerNavigator) {
            navigator = parent
        }
    }

    override fun goToCompleteProfile(userInfo: UserInfo, fromConfig: Boolean) {
        // userInfo is not used; only fromConfig reaches the next screen. Adding the transaction to
        // the back stack lets back restore the previous screen.
        parentFragmentManager.beginTransaction().replace(
            R.id.terms_content_fragment,
            CompleteProfileFragment.createFragmentWithData(fromConfig).apply {
                setCompleteProfileNavigator(this@TermsConditionContainerFragment)
            }
        ).addToBackStack(null).commit()
    }

    interface TermsConditionContainerNavigator {
        fun goToTerms()

        fun endCompleteProfile(isFromConfigScreen: Boolean)
    }


    /**
     * The terms screen's no-argument goToWeb is delegated to the host's goToTerms.
     */
    override fun goToWeb() {
        navigator?.goToTerms()
    }

    override fun goToEndCompleteProfile(isFromProfile: Boolean) {
        parentFragmentManager.beginTransaction().replace(
            R.id.terms_content_fragment,
            EndCompleteProfileFragment.createFragmentWithData(isFromProfile).apply {
                // When isFromApp is true, the closing screen only has a navigator if its own
                // parent fragment provides one; otherwise its main button calls onBackPressed.
                if (!isFromApp) {
                    this.setEndCompleteProfileNavigator(this@TermsConditionContainerFragment)
                }
            }
        ).addToBackStack(null).commit()
    }

    override fun endCompleteProfile(isFromConfigScreen: Boolean) {
        navigator?.endCompleteProfile(isFromConfigScreen)
    }

    override fun goToWeb(url: String, title: String?) {
        // Uses add rather than replace, so the closing screen stays underneath and popping the
        // back stack returns to it. A null title falls back to the end_complete_profile_title
        // string.
        parentFragmentManager.beginTransaction().add(
            R.id.terms_content_fragment,
            ThanYouPageWebFragment.newInstance(
                url,
                title ?: getString(R.string.end_complete_profile_title)
            )
        ).addToBackStack(null).commit()
    }

    companion object {

        private const val FROM_CONFIG_SCREEN: String = "from_config_screen"
        private const val FROM_APP: String = "from_app"


        /**
         * Each factory sets only one of the two flags, so the other one reads as false.
         */
        @JvmStatic
        fun createFragmentWithData(isFromConfigScreen: Boolean): TermsConditionContainerFragment =
            TermsConditionContainerFragment().apply {
                arguments = bundleOf(
                    FROM_CONFIG_SCREEN to isFromConfigScreen
                )
            }

        @JvmStatic
        fun createFragmentDirect(isFromApp: Boolean): TermsConditionContainerFragment =
            TermsConditionContainerFragment().apply {
                arguments = bundleOf(
                    FROM_APP to isFromApp
                )
            }
    }
}
