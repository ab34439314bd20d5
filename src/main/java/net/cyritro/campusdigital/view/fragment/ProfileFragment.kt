/*
 * Hosts the profile-edit fragment built by DigitalCredentialTemplate inside its own child
 * container, and restarts the app after a successful logout. onViewCreated creates the template
 * with the stored API key, the context and this fragment as the LogoutListener. It then places the
 * fragment returned by gotoEditProfile into frofile_fragment. reloadFragment swaps that same
 * instance out and back in to rebuild its view. The template reports logout results back through
 * onLogout.
 */
package net.cyritro.campusdigital.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cyritro.templatesdk.DigitalCredentialTemplate
import com.cyritro.templatesdk.listeners.LogoutListener
import com.cyritro.templatesdk.view.fragment.BaseUserFragment
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.activity.HomeActivity

open class ProfileFragment : BaseUserFragment(), LogoutListener {
    //Aux vals
    private lateinit var profileFragment: Fragment
    private lateinit var template: DigitalCredentialTemplate
    override fun getClassSimpleName(): String? {
        return null
    }

    // The onCreateView method is called when Fragment should create its View object hierarchy, either dynamically or via XML layout inflation.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws a NullPointerException when GetApiKey returns no key, so a key must be
        // stored before this view is created.
        template = DigitalCredentialTemplate.create(GetApiKey.getApikey(requireContext())!!,requireContext(), this)
        profileFragment = template.gotoEditProfile(true)
        toEditProfile()
    }

    private fun toEditProfile(){
        childFragmentManager.beginTransaction().replace(R.id.frofile_fragment, profileFragment).commit()
    }

    fun reloadFragment(){
        // Does nothing before onViewCreated has set profileFragment, or when that fragment is not
        // currently added.
        if (this::profileFragment.isInitialized) {
            if (profileFragment.isAdded()) {
                childFragmentManager.beginTransaction().remove(profileFragment).commit()
                // Forces the removal to finish before the same instance is added again, so the
                // replace sees it detached and recreates its view.
                childFragmentManager.executePendingTransactions()
                childFragmentManager.beginTransaction().replace(R.id.frofile_fragment, profileFragment).commit()
            }
        }
    }

    /*
     * Checking whether the logout has either been
     * suceed or aborted. If it has succeeded, we
     * restart the app.*/
    override fun onLogout(success: Boolean) {
        // A failed or aborted logout is ignored. On success, the cast assumes the host activity is
        // HomeActivity and throws ClassCastException otherwise.
        if(success){
            (requireActivity() as HomeActivity).restartApp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
