/*
 * Supplies ViewPager2 with one fragment per bottom-bar slot, and the page count comes from
 * BottomBarView.getMenuCount. Positions 0 and 1 get the home and message hosts. The slot the bar
 * reports as its menu position gets the menu host. Every other position gets an other-service host
 * whose "key_menu" argument comes from the bar. A transaction callback registered at construction
 * makes each fragment that is raised to RESUMED the primary navigation fragment of its manager.
 */
package net.cyritro.campusdigital.view.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView
import net.cyritro.campusdigital.view.fragment.home.HomeNavHostFragment
import net.cyritro.campusdigital.view.fragment.menu.MenuNavHostFragment
import net.cyritro.campusdigital.view.fragment.message.MessageNavHostFragment
import net.cyritro.campusdigital.view.fragment.otherService.OtherServiceNavHostFragment

class BottomBarFragmentAdapter(
        fragmentActivity: FragmentActivity,
        private val bottomBar: BottomBarView
) : FragmentStateAdapter(fragmentActivity) {

    init {
        registerFragmentTransactionCallback(object : FragmentStateAdapter.FragmentTransactionCallback() {
            override fun onFragmentMaxLifecyclePreUpdated(
                    fragment: Fragment,
                    maxLifecycleState: Lifecycle.State
            ): OnPostEventListener {
                // The returned listener runs after the max-lifecycle change is applied. commitNow
                // makes the primary switch happen at once instead of being queued.
                return if (maxLifecycleState == Lifecycle.State.RESUMED) {
                    OnPostEventListener {
                        val fragmentManager = fragment.parentFragmentManager
                        val ft = fragmentManager.beginTransaction()
                        ft.setPrimaryNavigationFragment(fragment)
                        ft.commitNow()
                    }
                } else {
                    super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState)
                }
            }
        })
    }

    /**
     * Each createFragment call overwrites this instance's arguments; positions that reach the else
     * branch get a fresh instance with the same arguments.
     */
    private val otherServiceNavHostFragment = OtherServiceNavHostFragment()

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putString("key_menu", bottomBar.getOtherServiceKeyName())
        otherServiceNavHostFragment.arguments = bundle

        // The order of the checks matters: 0 and 1 are tested before the menu position. If
        // getMenuPosition returned 1, the message host would win. For example, with five slots and
        // menu position 4, positions 2 and 3 each get their own other-service host.
        return when {
            position == 0 -> HomeNavHostFragment()

            position == 1 -> MessageNavHostFragment()

            position == bottomBar.getMenuPosition() -> MenuNavHostFragment()

            else -> OtherServiceNavHostFragment().apply { arguments = bundle }
        }
    }

    override fun getItemCount(): Int {
        return bottomBar.getMenuCount()
    }
}
