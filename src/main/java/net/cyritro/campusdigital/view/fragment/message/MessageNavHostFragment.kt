/*
 * Hosts a nested navigation graph for the message section and walks it back when the bottom bar's
 * message button is tapped. onViewCreated finds the child NavHostFragment, keeps its
 * NavController, then installs the bottom bar listener, which reads the back stack size at tap
 * time and calls navigateUp repeatedly.
 */
package net.cyritro.campusdigital.view.fragment.message

import android.os.Bundle
import android.view.View

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentNavhostMessageBinding
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class MessageNavHostFragment: BaseDataBindingFragment<FragmentNavhostMessageBinding>() {

    // Navegación según navigation.xml
    private var navController: NavController? = null  // Controlador para el nav host actual
    private lateinit var nestedNavHostFragment: NavHostFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the container holds no NavHostFragment; it must run before the
        // listener is set, since the listener reads this field.
        nestedNavHostFragment = childFragmentManager
            .findFragmentById(R.id.notification_fragment_nav_host) as NavHostFragment
        navController = nestedNavHostFragment.navController


        setMessageNavigateUpListener()
    }

    private fun setMessageNavigateUpListener(){
        (requireActivity() as HomeActivity).bottomBar?.setMessageOnclickListener(object :
            BottomBarView.MessageOnclickListener {
            override fun messageOnclick() {
                // Asegurar que intentamos volver atrás tantas veces como entradas hay en el backstack
                val backCount = nestedNavHostFragment.childFragmentManager.backStackEntryCount
                // The range is inclusive, so navigateUp is called backCount + 1 times; for example
                // 2 back stack entries give 3 calls.
                for (i in 0..backCount) {
                    // Intentar volver atrás debería vaciar completamente el nav controller
                    navController?.navigateUp()
                }
            }
        })
    }

    /**
     * Supplies the binding for the base fragment, inflated with this fragment's layoutInflater and
     * no parent.
     */
    override fun getViewBinding(): FragmentNavhostMessageBinding {
        return FragmentNavhostMessageBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String {
        return MessageNavHostFragment::class.java.simpleName
    }
}
