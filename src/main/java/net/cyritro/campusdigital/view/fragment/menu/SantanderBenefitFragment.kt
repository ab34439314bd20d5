/*
 * Hosts a credential template as a child fragment and sends it to either the terms screen or the
 * settings selector, depending on a navigation argument. onViewCreated builds the template,
 * registers listeners on the child fragment manager once, swaps the template in synchronously, and
 * only then asks it to navigate. Each child fragment whose view is created is checked: a
 * cancel-post view has its result observed so user info and messages get refreshed, and the
 * end-of-profile screen gets a button listener that leaves this screen. When the child back stack
 * empties, this screen is popped from the navigation graph as well.
 */
package net.cyritro.campusdigital.view.fragment.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.templatesdk.DigitalCredentialTemplate
import com.cyritro.templatesdk.DigitalCredentialTemplateImpl
import com.cyritro.templatesdk.view.fragment.gdprcancel.GdprCancelPostView
import com.cyritro.templatesdk.view.fragment.termscondition.EndCompleteProfileFragment
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import com.cyritro.templatesdk.viewmodel.utils.Status
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentSantanderBenefitBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class SantanderBenefitFragment : BaseDataBindingFragment<FragmentSantanderBenefitBinding>() {

    private val argument: SantanderBenefitFragmentArgs by navArgs()

    private lateinit var template: DigitalCredentialTemplateImpl

    override fun getClassSimpleName() = SantanderBenefitFragment::class.simpleName

    /**
     * Copied from the navigation argument on every view creation; true sends the template to terms
     * and conditions, false to the settings selector.
     */
    private var needToAcceptTerms = false

    /**
     * onViewCreated can run again for the same fragment instance, while the child fragment manager
     * and its listeners persist. This flag keeps the listeners from being added twice and firing
     * twice.
     */
    private var childListenersAdded = false

    override fun getViewBinding() = FragmentSantanderBenefitBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null api key throws here because of the force unwrap. A create result that is not the
        // Impl type throws a ClassCastException at the cast.
        template = DigitalCredentialTemplate.create(
            GetApiKey.getApikey(requireContext())!!,
            requireContext(),
            this
        ) as DigitalCredentialTemplateImpl

        needToAcceptTerms = argument.keyNeedToAcceptTerms

        if (!childListenersAdded) {
            addOnBackStackListener()
            addFragmentLifecycleCallBacks()
            childListenersAdded = true
        }

        childFragmentManager.beginTransaction().replace(R.id.fragment_santander_benefit, template).commit()
        // Runs the commit immediately, so the template is attached before
        // navigateToSettingSelector calls into it.
        childFragmentManager.executePendingTransactions()
        navigateToSettingSelector()
    }

    private fun addOnBackStackListener() {
        childFragmentManager.addOnBackStackChangedListener {
            // A count of 0 means the user backed out of the last child screen. Popping the
            // navigation stack then leaves this host too, instead of showing it empty.
            if (childFragmentManager.backStackEntryCount == 0) {
                findNavController().popBackStack()
            }
        }
    }

    private fun addFragmentLifecycleCallBacks() {
        // The second argument, true, makes the callbacks recursive, so they also fire for
        // fragments nested inside the template's own child managers.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                navigationToHomeWhenEndCompleteProfileFragmentIsDestroyed(f)
                notificationToUpdateUserStatusWhenCancelGdpr(f)
            }
        }, true)
    }

    private fun navigateToSettingSelector() {
        if (needToAcceptTerms) template.goToTermsAndConditionsFromProfile()
        else template.goToSettingSelector()

    }

    private fun notificationToUpdateUserStatusWhenCancelGdpr(f: Fragment) {
        if (f is GdprCancelPostView) {
            // Observing with the child's view lifecycle owner ties the observation to that view,
            // so it stops when the view is destroyed.
            f.viewModel.liveDataPostCancel.observe(f.viewLifecycleOwner) {
                if (it.status == Status.SUCCESS) {
                    updateCallsViewModel.needUpdateUserInfo()
                    updateCallsViewModel.needUpdateMessageList(true)
                }
            }
        }
    }

    private fun navigationToHomeWhenEndCompleteProfileFragmentIsDestroyed(f: Fragment) {
        if (f is EndCompleteProfileFragment) {
            // The view already exists when onFragmentViewCreated runs, so requireView returns it
            // here.
            f.requireView().findViewById<CampusDigitalButton>(R.id.bt_main)
                .addListener(object : CampusDigitalButtonListener {
                    override fun onClick() {
                        findNavController().popBackStack()
                        updateCallsViewModel.needUpdateUserInfo()
                    }
                })
        }
    }
}
