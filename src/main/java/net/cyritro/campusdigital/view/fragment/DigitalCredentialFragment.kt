/*
 * Hosts the credential screen built by DigitalCredentialTemplate as a child fragment, and lets the
 * caller rebuild it or pop its back stack. setReloadFragmentListener has to be called before the
 * view is created. onViewCreated builds the template and its fragment, and the callbacks
 * registered in initTemplateDigitalFragment read that lateinit listener. reloadFragment removes
 * and re-adds the same fragment instance, while backInFirstFragment empties this fragment's child
 * back stack.
 */
package net.cyritro.campusdigital.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyritro.templatesdk.DigitalCredentialTemplate
import com.cyritro.templatesdk.listeners.LogoutListener
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.listener.DigitalCredentialTemplateCallbacks
import net.cyritro.campusdigital.view.activity.HomeActivity

open class DigitalCredentialFragment : Fragment(), LogoutListener {

    companion object {
        private const val DigitalCredentialFragment_TAG = "DigitalCredentialFragment"
    }

    private lateinit var template: DigitalCredentialTemplate
    private lateinit var credentialFragment: Fragment

    private lateinit var reloadFragment: DigitalCredentialTemplateCallbacks.ReloadFragment

    fun setReloadFragmentListener(reloadFragment: DigitalCredentialTemplateCallbacks.ReloadFragment) {
        this.reloadFragment = reloadFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_digital_credential, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The API key is forced non-null, so a missing key throws here.
        template = DigitalCredentialTemplate.create(GetApiKey.getApikey(requireContext())!!, requireContext(), this)
        credentialFragment = template.digitalCredential()

        initTemplateDigitalFragment()
    }

    private fun initTemplateDigitalFragment() {
        childFragmentManager.beginTransaction().replace(
            R.id.digital_credential_fragment,
            credentialFragment,
            DigitalCredentialFragment_TAG
        ).commit()

        // Running the transaction now means the tagged fragment can be found on the next line.
        childFragmentManager.executePendingTransactions()

        // With the second argument true, the callbacks also see fragments nested below the
        // template fragment's direct children.
        childFragmentManager.findFragmentByTag(DigitalCredentialFragment_TAG)!!.childFragmentManager
            .registerFragmentLifecycleCallbacks(
                DigitalCredentialTemplateCallbacks(reloadFragment),
                true
            )
    }

    fun reloadFragment() {
        if (::credentialFragment.isInitialized && credentialFragment.isAdded) {
            // Removal runs at once, before initTemplateDigitalFragment adds credentialFragment
            // back.
            childFragmentManager.beginTransaction().remove(credentialFragment).commit()
            childFragmentManager.executePendingTransactions()

            initTemplateDigitalFragment()
        }
    }

    fun backInFirstFragment() {
        if (isAdded) {
            // popBackStack only queues a pop, so the count is read once and the loop pops that
            // many entries; with zero entries nothing happens.
            var backStack = childFragmentManager.backStackEntryCount
            if (backStack > 0) {
                while (backStack > 0) {
                    childFragmentManager.popBackStack()
                    backStack--
                }
            }
        }
    }

    /**
     * The host must be HomeActivity, or the cast throws.
     */
    override fun onLogout(success: Boolean) {
        if(success) {
            (requireActivity() as HomeActivity).restartApp()
        }
    }
}
