/*
 * Wraps a nested NavHostFragment for the other-service screens and forwards the menu key to it.
 * onViewCreated stores the key and looks up the child controller. Every onResume then navigates
 * that controller to otherServiceFragment with the key, so the ordering onViewCreated then
 * onResume supplies both values.
 */
package net.cyritro.campusdigital.view.fragment.otherService

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentNavhostOtherServiceBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class OtherServiceNavHostFragment : BaseDataBindingFragment<FragmentNavhostOtherServiceBinding>() {

    companion object {
        /**
         * Same string as the private KEY_MENU in OtherServiceFragment, which reads the bundle
         * built in onResume; the two must stay equal.
         */
        const val KEY_MENU = "key_menu"
    }

    private var navController: NavController? = null
    private var menuKey = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuKey = requireArguments().getString(KEY_MENU, "")
        val childFragment =
            childFragmentManager.findFragmentById(R.id.other_Service_fragment_nav_host)
        // The as? cast leaves navController null when the child is missing or not a
        // NavHostFragment, and onResume then does nothing.
        navController = (childFragment as? NavHostFragment)?.navController
    }

    override fun getViewBinding(): FragmentNavhostOtherServiceBinding {
        return FragmentNavhostOtherServiceBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to this fragment navigates to
        // otherServiceFragment again and the key is re-dispatched.
        navController?.navigate(R.id.action_global_otherServiceFragment,
            Bundle().apply {
                putString(KEY_MENU, menuKey)
            })
    }

    override fun getClassSimpleName(): String? = OtherServiceNavHostFragment::class.simpleName


}
