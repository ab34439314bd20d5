package net.cyritro.campusdigital.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Watches the fragments that the credential template opens inside its own container. When one of
 * them closes its view, the host is asked to reload the credential so it shows the current data.
 */
class DigitalCredentialTemplateCallbacks(
    private val reloadFragment: ReloadFragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    interface ReloadFragment {
        fun reloadFragment()
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        reloadFragment.reloadFragment()
    }
}
