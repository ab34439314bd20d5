/*
 * Fills the home screen's two template containers with a digital credential fragment and an
 * access-control fragment. The access-control fragment is a QR component or a BLE component,
 * chosen by the entity configuration's qr flag. All views and fragments are created when the
 * service is constructed, so the home fragment's view must already exist at that point. initView
 * hands the user info to the credential fragment, swaps both fragments into their containers
 * through the home fragment's child manager and shows the containers; setStatusLoading hides them
 * again.
 */
package net.cyritro.campusdigital.view.fragment.home.contentservice

import android.view.View
import androidx.fragment.app.Fragment
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.templatesdk.models.UserInfo
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.home.HomeFragment
import net.cyritro.campusdigital.view.fragment.home.component.BLEFragment
import net.cyritro.campusdigital.view.fragment.home.component.DigitalCredentialFragment
import net.cyritro.campusdigital.view.fragment.home.component.qr.QrFragmentComponent

class ContentOneService(
    private val homeFragment: HomeFragment,
) : ContentService {

    private val digitalCredentialFragment = DigitalCredentialFragment().apply { setPrentContainerViewId(R.id.home_fragment) }
    /**
     * Declared after digitalCredentialFragment because the BLE branch passes that instance as its
     * NFC text listener; moving this line above it would hand over an uninitialised field.
     */
    private val accessControlFragment: Fragment = getAccessControlFragment()
    private val templateDigital = homeFragment.requireView().findViewById<View>(R.id.oneService_CredentialTemplate)
    private val accessControlTemplate = homeFragment.requireView().findViewById<View>(R.id.oneService_accessControlTemplate)

    override fun initView(userInfo: UserInfo) {
        digitalCredentialFragment.setUserInfo(userInfo)
        homeFragment.childFragmentManager.beginTransaction()
            .replace(R.id.oneService_CredentialTemplate, digitalCredentialFragment)
            .commit()

        // Runs the first replace at once, so the credential fragment is attached before the
        // access-control fragment's transaction is committed.
        homeFragment.childFragmentManager.executePendingTransactions()
        homeFragment.childFragmentManager.beginTransaction()
            .replace(R.id.oneService_accessControlTemplate, accessControlFragment)
            .commit()

        visibleView()
    }

    private fun getAccessControlFragment(): Fragment {
        return if (EntityConfiguration.getInstance(homeFragment.requireContext()).qr) {
            QrFragmentComponent().apply {
                isFromDialogCredentialAndAccessControl = false
            }
        } else {
            BLEFragment().apply { setShowNFCTextListener(digitalCredentialFragment, null) }
        }
    }

    override fun setStatusLoading() {
        loadingView()
    }

    private fun visibleView() {
        accessControlTemplate.visible()
        templateDigital.visible()
    }

    private fun loadingView() {
        accessControlTemplate.invisible()
        templateDigital.invisible()
    }
}
