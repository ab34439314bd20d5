/*
 * Adjusts fragments as a FragmentManager attaches them, creates their views and destroys their
 * views. A DigitalCredentialFragment gets a full-screen flag in its arguments on attach. Once its
 * view exists, a frame is hidden, its sliding panel is locked, the settings button is moved and
 * the carousel is re-anchored. When a TermsConditionContainerFragment's view is destroyed, the
 * back stack is popped, but only if a fragment tagged with the messages tab name is found.
 */
package net.cyritro.campusdigital.listener

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.cyritro.templatesdk.view.fragment.digitalcredentials.DigitalCredentialFragment
import com.cyritro.templatesdk.view.fragment.termscondition.EndCompleteProfileFragment
import com.cyritro.templatesdk.view.fragment.termscondition.TermsConditionContainerFragment
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.customview.bottombar.BottomNavigationNames

class HomeFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        hideButtonBackInProfileFragment(f, v)
        leavePanelCredentialNotMove(f, v)
        moveTheAdCarouselDown(f, v)
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // Runs before super so the flag is already in the fragment's arguments from the first
        // lifecycle step that reads them.
        leaveCredentialInFullScreen(f)
        super.onFragmentAttached(fm, f, context)
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        popBackStackInTermsConditionContainerFragment(fm, f)
        gotoMyCredentialWhenEndCompleteProfileFragment(f)
    }

    private fun gotoMyCredentialWhenEndCompleteProfileFragment(f: Fragment) {
        val isEndCompleteProfileFragment = f is EndCompleteProfileFragment
    }

    private fun popBackStackInTermsConditionContainerFragment(
        fm: FragmentManager,
        f: Fragment
    ) {
        // Looked up for every destroyed view, but the result is used only for the terms container.
        val terms = fm.findFragmentByTag(BottomNavigationNames.MESSAGES.tagName)
        val isTermConditionContainer = f is TermsConditionContainerFragment
        if (isTermConditionContainer) {
            // Pops the top back stack entry only when the messages tab fragment exists; otherwise
            // nothing happens.
            if (terms != null) fm.popBackStack()
        }
    }

    private fun leaveCredentialInFullScreen(f: Fragment) {
        val isDigitalCredencialFragment = f is DigitalCredentialFragment
        if (isDigitalCredencialFragment) {
            val args = f.arguments
            // A fragment created without arguments gets no flag; no bundle is created for it.
            if (args != null) {
                args.putBoolean(IS_FULL_SCREEN, true)
            }
        }
    }

    private fun leavePanelCredentialNotMove(f: Fragment, v: View) {
        val isDigitalCredencialFragment = f is DigitalCredentialFragment
        if (isDigitalCredencialFragment) {
            // Assigning to a non-null type throws here if the inflated view lacks this id.
            val frameLayout: FrameLayout = v.findViewById(R.id.frameLayout2)
            frameLayout.visibility = View.GONE
            val sliding: SlidingUpPanelLayout =
                v.findViewById(R.id.sliding_controllable_layout)
            sliding.setCoveredFadeColor(Color.WHITE)
            // Disabling touch stops the user from dragging the panel.
            sliding.isTouchEnabled = false
            val settingButton: View = v.findViewById(R.id.iv_settings)
            // Throws ClassCastException unless the settings button sits directly in a
            // ConstraintLayout.
            val layoutParams = settingButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin =
                f.requireContext().resources.getDimensionPixelOffset(R.dimen.spacing_8dp)
            // Reassigning the params makes the view request a new layout, so the 8dp margin takes
            // effect.
            settingButton.layoutParams = layoutParams
        }
    }

    private fun moveTheAdCarouselDown(f: Fragment, v: View) {
        val isDigitalCredencialFragment = f is DigitalCredentialFragment
        if (isDigitalCredencialFragment) {
            val constraintSet = ConstraintSet()
            val digitalCredentialConstraintLayout: ConstraintLayout =
                v.findViewById(R.id.digital_credential_constaintLayout)
            // Cloning copies the layout's current constraints, so only the carousel's anchors
            // change.
            constraintSet.clone(digitalCredentialConstraintLayout)
            // The top anchor is cleared first, so the carousel is held only by its bottom edge,
            // which is aligned to the konfetti view's bottom with zero margin.
            constraintSet.clear(
                R.id.digital_credential_carousel_linealayout,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.digital_credential_carousel_linealayout,
                ConstraintSet.BOTTOM,
                R.id.konfettiView,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.applyTo(digitalCredentialConstraintLayout)
        }
    }


    private fun hideButtonBackInProfileFragment(f: Fragment, v: View) {
    }

    companion object {
        /**
         * Argument key for the full-screen flag that is set on attach.
         */
        private const val IS_FULL_SCREEN = "credential_full"
    }
}
