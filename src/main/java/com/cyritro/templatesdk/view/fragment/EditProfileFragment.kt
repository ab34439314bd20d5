/*
 * Shows the shared profile form for editing and saves it through EditProfileViewModel.
 * onViewCreated wires the form's save action to updateUser, observes the countries, the current
 * user and the update result, then requests the countries and the user. After a save that
 * showResult accepts, the returned user is written back with rewriteUser and shown again. The
 * screen then closes unless it was created with shouldAvoidBack.
 */
package com.cyritro.templatesdk.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.fragment.termscondition.ProfileForm
import com.cyritro.templatesdk.viewmodel.EditProfileViewModel

/**
 * Edits the user's nationality, interests and personal mail. Saved values replace the shared
 * user, so the other template screens show them.
 */
class EditProfileFragment : BaseUserFragment() {

    /** The host of this screen. */
    interface EditProfileNavigator

    private var navigator: EditProfileNavigator? = null
    private val viewModel: EditProfileViewModel by viewModels()

    fun setEditProfileNavigator(navigator: EditProfileNavigator) {
        this.navigator = navigator
    }

    override fun getClassSimpleName(): String? = EditProfileFragment::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.template_profile_form, container, false).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen without back (the root of its host) saves and stays.
        val shouldAvoidBack = arguments?.getBoolean(SHOULD_AVOID_BACK, false) ?: false
        val form = ProfileForm(view, getString(R.string.edit_profile_title)) { viewModel.updateUser(it) }
        if (shouldAvoidBack) {
            // INVISIBLE rather than GONE hides the arrow but leaves the header's layout as it was.
            form.header.findViewById<View>(com.cyritro.campusdigitaluiresources.R.id.imageNavigationBack).visibility = View.INVISIBLE
        }
        viewModel.getLiveDataJsonCountries().observe(viewLifecycleOwner) { it.data?.let(form::setCountries) }
        viewModel.userLiveData.observe(viewLifecycleOwner) { it.data?.let(form::setUser) }
        viewModel.updateUserLiveData.observe(viewLifecycleOwner) {
            // Acts only when showResult returns true for the status. The returned user, if any,
            // then replaces the shared one and refills the form.
            if (form.showResult(it.status)) {
                it.data?.let { user ->
                    rewriteUser(user)
                    form.setUser(user)
                }
                // Leaves through the activity's back handling, so the previous screen shows.
                if (!shouldAvoidBack) requireActivity().onBackPressed()
            }
        }
        viewModel.getCountriesJson(requireContext())
        viewModel.getUser()
    }

    companion object {
        private const val SHOULD_AVOID_BACK = "should_avoid_back"

        /**
         * Keeping the flag in the fragment's arguments means it is restored when the fragment is
         * recreated, which a setter would not be.
         */
        @JvmStatic
        fun createFragmentWithData(shouldAvoidBack: Boolean): EditProfileFragment =
            EditProfileFragment().apply { arguments = bundleOf(SHOULD_AVOID_BACK to shouldAvoidBack) }
    }
}
