/*
 * Supplies the onboarding pages to ViewPager2 by mapping each position through a list of layout
 * ids to a fragment class.
 */
package net.cyritro.campusdigital.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.fragment.onboarding.slider.OnBoardingSliderFragmentFirst
import net.cyritro.campusdigital.view.fragment.onboarding.slider.OnBoardingSliderFragmentSecond
import net.cyritro.campusdigital.view.fragment.onboarding.slider.OnBoardingSliderFragmentThird

class OnBoardingSliderAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    private val onBoardingList = listOf(
        R.layout.onboarding1,
        R.layout.onboarding2,
        R.layout.onboarding3
    )

    override fun getItemCount(): Int {
        return onBoardingList.size
    }

    override fun createFragment(position: Int): Fragment {
        // The position indexes onBoardingList, so it must be 0 to 2. Any layout id other than the
        // first two falls through to the third fragment.
        return when (onBoardingList[position]) {
            R.layout.onboarding1 -> OnBoardingSliderFragmentFirst()
            R.layout.onboarding2 -> OnBoardingSliderFragmentSecond()
            else -> OnBoardingSliderFragmentThird()
        }
    }

    /**
     * Returns the same value as getItemCount, for callers outside the adapter API.
     */
    fun onBoardingListSize() = onBoardingList.size
}
