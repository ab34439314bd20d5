/*
 * Hosts a DigitalCredentialTemplateImpl as a child fragment, asks it to show its
 * terms-and-conditions flow, and ties the end of that flow to this screen's navigation.
 * onViewCreated builds the template from the API key and attaches it. It also registers two
 * child-manager hooks once per fragment instance. An emptied child back stack pops the nav graph,
 * and the main button of an EndCompleteProfileFragment pops it too and requests a user info
 * refresh.
 */
package net.cyritro.campusdigital.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.templatesdk.DigitalCredentialTemplateImpl
import com.cyritro.templatesdk.view.fragment.termscondition.EndCompleteProfileFragment
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentTermsAndConditionBinding

class TermsAndConditionFragment: BaseDataBindingFragment<FragmentTermsAndConditionBinding>() {

    private lateinit var template: DigitalCredentialTemplateImpl

    /**
     * The child fragment manager and its listeners outlive the view, so this flag stops the
     * listeners from being registered again when the view is recreated.
     */
    private var childListenersAdded = false

    override fun getViewBinding(): FragmentTermsAndConditionBinding {
       return FragmentTermsAndConditionBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The double-bang throws NullPointerException when no key comes back, so this screen
        // requires a key to be available.
        val apikey = GetApiKey.getApikey(requireContext())!!
        template = DigitalCredentialTemplateImpl(apikey, requireContext())
        if (!childListenersAdded) {
            addOnBackStackListener()
            addFragmentLifecycleCallBacks()
            childListenersAdded = true
        }
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(R.id.fragment_terms_and_condition, template)
            .commit()

        // Runs the replace at once so the template is attached before goToTermsAndConditions is
        // called on it.
        childFragmentManager.executePendingTransactions()

        template.goToTermsAndConditions()
    }

    private fun addOnBackStackListener(){
        childFragmentManager.addOnBackStackChangedListener {
            // This runs on every child back stack change, but only when the last entry has been
            // popped does this screen leave the nav back stack itself.
            if (childFragmentManager.backStackEntryCount == 0){
                findNavController().popBackStack()
            }
        }
    }

    private fun addFragmentLifecycleCallBacks(){
        // Passing true makes the callbacks fire for fragments nested at any depth under the child
        // manager, not just for its direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(object: FragmentManager.FragmentLifecycleCallbacks(){
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                navigationToHomeWhenEndCompleteProfileFragmentIsDestroyed(f)
            }
        }, true)
    }

    private fun navigationToHomeWhenEndCompleteProfileFragmentIsDestroyed(fragment: Fragment){
        if (fragment !is EndCompleteProfileFragment) return
        // The listener is attached each time such a fragment's view is created, so a recreated
        // view gets a new one. A click pops this screen and then asks updateCallsViewModel to
        // refresh the user info.
        fragment.requireView().findViewById<CampusDigitalButton>(R.id.bt_main).addListener(object : CampusDigitalButtonListener{
            override fun onClick() {
                findNavController().popBackStack()
                updateCallsViewModel.needUpdateUserInfo()
            }
        })
    }

    override fun getClassSimpleName(): String? {
        return TermsAndConditionFragment::class.simpleName
    }

}
