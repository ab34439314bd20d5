/*
 * Runs the onboarding slider: a horizontal ViewPager2 fed by OnBoardingSliderAdapter, with a
 * tab-layout dot indicator. A Continue button advances one page, and the skip and
 * create-credential buttons both hand control back to the host through OnBoardingNavigator.
 * onAttach takes the navigator from the hosting context, then onViewCreated wires the pager and
 * tints the Continue text. A page-change callback calls isLastPage, which swaps the button set
 * when the last page is reached.
 */
package net.cyritro.campusdigital.view.fragment.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.cyritro.templatesdk.view.utils.Utils

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.adapter.OnBoardingSliderAdapter
import net.cyritro.campusdigital.view.utils.MainColor

class OnBoardingContainerFragment : Fragment() {
    /**
     * Assigned only when the attaching context implements OnBoardingNavigator; otherwise tapping
     * skip or create-credential throws UninitializedPropertyAccessException.
     */
    private lateinit var navigator: OnBoardingNavigator

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.onboarding_container_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingNavigator)
            navigator = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configSlider()
        setButtonTextColor()
    }

    private fun setButtonTextColor() {
        val color =
            Utils.getCustomColorForMainColorInBackground(requireContext(), MainColor.mainColor)
        // One entry keyed on the enabled state, holding the colour derived from the app's main
        // colour.
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(color)
        )
        this.requireView().findViewById<Button>(R.id.onboarding_button_continue)
            .setTextColor(colorStateList)
    }

    private fun configSlider() {
        // Hidden at start; isLastPage shows it once the final page is selected.
        requireView().findViewById<Button>(R.id.onboarding_button_create_my_credential).visibility =
            View.GONE

        val sliderAdapter = OnBoardingSliderAdapter(requireActivity())
        requireView().findViewById<ViewPager2>(R.id.onboarding_viewpager_carousel).orientation =
            ViewPager2.ORIENTATION_HORIZONTAL
        requireView().findViewById<ViewPager2>(R.id.onboarding_viewpager_carousel).adapter =
            sliderAdapter

        // The empty tab configuration leaves tabs without text, so the indicator shows bare dots
        // synced to the pager.
        TabLayoutMediator(
            requireView().findViewById(R.id.onboardingDotsIndicatorView),
            requireView().findViewById(R.id.onboarding_viewpager_carousel)
        ) { _, _ -> }.attach()

        requireView().findViewById<ViewPager2>(R.id.onboarding_viewpager_carousel)
            .registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // With 3 slides, only position 2 counts as the last page; any earlier position
                    // restores Continue and skip.
                    if (position == sliderAdapter.onBoardingListSize() - 1)
                        isLastPage(true)
                    else
                        isLastPage(false)
                }
            })

        requireView().findViewById<Button>(R.id.onboarding_button_continue).setOnClickListener {
            // Advances by one from the current page; Continue is hidden on the last page, so
            // normal taps stay within the slides.
            requireView().findViewById<ViewPager2>(R.id.onboarding_viewpager_carousel)
                .setCurrentItem(
                    requireView().findViewById<ViewPager2>(R.id.onboarding_viewpager_carousel)
                        .getCurrentItem() + 1
                )
        }

        requireView().findViewById<Button>(R.id.onboarding_button_create_my_credential)
            .setOnClickListener {
                // Finishing onboarding and skipping it both leave through the same navigator call.
                navigator.skipOnBoarding()
            }

        requireView().findViewById<android.widget.Button>(R.id.onboarding_skip)
            .setOnClickListener {
                navigator.skipOnBoarding()
            }
    }

    /**
     * Exactly one of create-credential or Continue is visible, and skip shows only with Continue.
     */
    internal fun isLastPage(isLastPage: Boolean) {
        if (isLastPage) {
            requireView().findViewById<Button>(R.id.onboarding_button_create_my_credential).visibility =
                View.VISIBLE
            requireView().findViewById<Button>(R.id.onboarding_button_continue).visibility =
                View.GONE
            requireView().findViewById<android.widget.Button>(R.id.onboarding_skip).visibility =
                View.GONE
        } else {
            requireView().findViewById<Button>(R.id.onboarding_button_create_my_credential).visibility =
                View.GONE
            requireView().findViewById<Button>(R.id.onboarding_button_continue).visibility =
                View.VISIBLE
            requireView().findViewById<android.widget.Button>(R.id.onboarding_skip).visibility =
                View.VISIBLE
        }
    }

    /**
     * Implemented by the hosting context, which decides where skipOnBoarding leads.
     */
    interface OnBoardingNavigator {
        fun skipOnBoarding()
    }
}
