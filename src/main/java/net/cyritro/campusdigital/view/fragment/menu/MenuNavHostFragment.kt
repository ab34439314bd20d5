/*
 * Hosts the menu's nested navigation graph and ties the bottom bar's menu button to it. When the
 * view is created, it looks up the NavHostFragment in the child fragment manager. It then
 * registers a listener that calls navigateUp once per back stack entry of that host plus one more,
 * moving the menu graph back toward its start.
 */
package net.cyritro.campusdigital.view.fragment.menu

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentNavhostMenuBinding
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class MenuNavHostFragment : BaseDataBindingFragment<FragmentNavhostMenuBinding>() {

    private var navController: NavController? = null
    private lateinit var nestedNavHostFragment: NavHostFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the layout declares a NavHostFragment under menu_fragment_nav_host;
        // otherwise this throws.
        nestedNavHostFragment = childFragmentManager.findFragmentById(R.id.menu_fragment_nav_host) as NavHostFragment
        navController = nestedNavHostFragment.navController
        setMenuNavigateUpListener()
    }

    private fun setMenuNavigateUpListener() {
        (requireActivity() as HomeActivity).bottomBar?.setMenuOnClickListener(object : BottomBarView.MenuOnClickListener {
            override fun menuOnclick() {
                for (i in 0..nestedNavHostFragment.childFragmentManager.backStackEntryCount) {
                    navController?.navigateUp()
                }
            }
        })
    }

    override fun getViewBinding(): FragmentNavhostMenuBinding = FragmentNavhostMenuBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String? = MenuNavHostFragment::class.simpleName
}
