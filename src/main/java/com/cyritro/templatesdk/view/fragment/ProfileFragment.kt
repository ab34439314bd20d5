/*
 * Lays out the profile screen and routes each entry to ProfileNavigator, logout to
 * LogoutViewModel, and back to the activity and then ProfileGoBackListener. The user comes from
 * BaseUserFragment's getViewModel().userLiveData, and showUser draws it each time that emits data.
 * The logout result is not acted on here; it is passed as a boolean to
 * DigitalCredentialTemplate.logoutListener. The navigator is found in onAttach from the activity
 * or the parent fragment, or set by setProfileNavigator.
 */
package com.cyritro.templatesdk.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.templatesdk.DigitalCredentialTemplate
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.custom.profileprogress.ProfileProgress
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.viewmodel.LogoutViewModel
import com.cyritro.templatesdk.viewmodel.utils.Status

/**
 * The user's profile: photo, name and how complete the profile is, the entries to edit it, the
 * benefit settings, user support and versions, and logout.
 */
class ProfileFragment : BaseUserFragment() {

    /**
     * Each method serves one entry of the screen. Calls are skipped while no navigator is set.
     */
    interface ProfileNavigator {
        fun goToEditProfile()
        fun goToSettingSelector()
        fun goToTermsAndConditionsFromProfile()
        fun onUserSupportNavigation()
        fun goToInfoVersions()
    }

    /**
     * Told after the back arrow has already called the activity's onBackPressed.
     */
    interface ProfileGoBackListener {
        fun goBackEvent()
    }

    private var navigator: ProfileNavigator? = null
    private var goBackListener: ProfileGoBackListener? = null
    private val logoutViewModel: LogoutViewModel by viewModels()

    fun setProfileNavigator(navigator: ProfileNavigator) {
        this.navigator = navigator
    }

    fun setOnBackListener(listener: ProfileGoBackListener) {
        goBackListener = listener
    }

    override fun getClassSimpleName(): String? = ProfileFragment::class.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same rule as onboarding: checked only at attach. When neither the activity nor the
        // parent fragment implements the interface, the navigator set earlier is kept.
        if (context is ProfileNavigator) navigator = context
        else if (parentFragment is ProfileNavigator) navigator = parentFragment as ProfileNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.template_profile, container, false).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CampusDigitalHeader>(R.id.template_profile_header).configure(
            getString(R.string.profile_title), object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    // The activity's back handling runs before the listener hears of it.
                    requireActivity().onBackPressed()
                    goBackListener?.goBackEvent()
                }
            })
        view.findViewById<TextView>(R.id.tv_edit_profile).setOnClickListener { navigator?.goToEditProfile() }
        // Benefit settings need the benefit terms; without them the terms flow opens instead.
        view.findViewById<TextView>(R.id.tv_settings).setOnClickListener {
            // getUser() is read at tap time, so a null user counts the same as a null or empty
            // termsOfService list.
            if (getUser()?.termsOfService.isNullOrEmpty()) navigator?.goToTermsAndConditionsFromProfile()
            else navigator?.goToSettingSelector()
        }
        view.findViewById<TextView>(R.id.tv_user_support).setOnClickListener { navigator?.onUserSupportNavigation() }
        view.findViewById<TextView>(R.id.tv_versions).setOnClickListener { navigator?.goToInfoVersions() }
        view.findViewById<CampusDigitalButton>(R.id.bt_logout).configure(
            getString(R.string.profile_logout), null, object : CampusDigitalButtonListener {
                override fun onClick() {
                    // Each tap calls doLogout; its outcome arrives through logoutLiveData below.
                    logoutViewModel.doLogout()
                }
            }, true, false
        )
        logoutViewModel.logoutLiveData.observe(viewLifecycleOwner) {
            // Only SUCCESS maps to true. If no global listener is set, the result goes nowhere.
            DigitalCredentialTemplate.logoutListener?.onLogout(it.status == Status.SUCCESS)
        }
        // showUser runs again on every emission that carries data; an emission without data leaves
        // the screen as it was.
        getViewModel().userLiveData.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { showUser(it) }
        }
    }

    private fun showUser(userInfo: UserInfo) {
        val view = requireView()
        // Given name and family name are joined with one space.
        view.findViewById<TextView>(R.id.tv_name).text = "${userInfo.givenName} ${userInfo.familyName}"
        // Loads with this fragment as the Glide owner, so the load follows the fragment's
        // lifecycle. The placeholder is shown while loading and again on error, and the image is
        // cropped to a circle.
        Glide.with(this).load(userInfo.cardInfo.photo).placeholder(R.drawable.ic_placeholder_detalle)
            .error(R.drawable.ic_placeholder_detalle).circleCrop().into(view.findViewById<ImageView>(R.id.iv_photo))
        // Gets the whole user and the entity's main colour, the same colour source the onboarding
        // button uses.
        view.findViewById<ProfileProgress>(R.id.profile_progress).configureScreen(userInfo, Utils.getMainColor(requireContext()))
    }
}
