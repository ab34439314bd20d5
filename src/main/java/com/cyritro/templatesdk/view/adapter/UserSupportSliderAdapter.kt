/*
 * Pages a fixed list of prebuilt SupportBasicTabFragment instances in a ViewPager2. createFragment
 * returns the stored instance, and getViewAtPosition returns that fragment's view, which is null
 * while the fragment has no view.
 */
package com.cyritro.templatesdk.view.adapter

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cyritro.templatesdk.view.fragment.usersupport.tabs.SupportBasicTabFragment

class UserSupportSliderAdapter(
    fa: FragmentActivity,
    private val array:ArrayList<SupportBasicTabFragment>
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return array.size
    }

    override fun createFragment(position: Int): Fragment {
        return array[position]
    }

    fun getViewAtPosition(position: Int): View? {
        return array[position].view
    }
}
