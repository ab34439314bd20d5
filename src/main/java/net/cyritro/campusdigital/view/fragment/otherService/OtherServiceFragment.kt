/*
 * Acts as a dispatch screen inside the other-service navigation graph. It reads a menu key from
 * its arguments and, once the view is posted, navigates to the service screen that matches that
 * key.
 */
package net.cyritro.campusdigital.view.fragment.otherService

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarOtherServiceKeys

class OtherServiceFragment : Fragment() {

    companion object {
        private const val KEY_MENU = "key_menu"
    }

    lateinit var navController: NavController
    private var menuKey = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_other_service, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when no argument bundle was set. A missing key yields "", which
        // matches no branch below.
        menuKey = requireArguments().getString(KEY_MENU, "")
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        // Posting runs navigateToOtherService after onViewCreated has returned, so navController
        // on the line above is already assigned when it is read.
        view.post(::navigateToOtherService)
    }

    private fun navigateToOtherService() {
        // Only the DEBTS key leads anywhere. Any other key, including "", leaves this fragment on
        // screen.
        when (menuKey) {
            BottomBarOtherServiceKeys.DEBTS.key -> {
                navController.navigate(R.id.action_otherServiceFragment_to_myPaymentsFragment)
            }
        }
    }

}
