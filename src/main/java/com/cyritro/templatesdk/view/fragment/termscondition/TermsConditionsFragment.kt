/*
 * Builds the terms checkboxes from the configuration's feed table and sends the checked ones
 * through TermsConditionsViewModel. The confirm button starts enabled only when no entry is
 * required; after that it follows the checkbox list's status callback. On a successful send, the
 * returned user, or the cached one when the response has no data, is written back with rewriteUser
 * and handed to the navigator along with the from-config flag. Every other outcome shows the
 * generic error dialog. The navigator is taken only from a parent fragment that implements
 * TermsConditionsNavigator.
 */
package com.cyritro.templatesdk.view.fragment.termscondition

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.digitalcredential.config.Configuration
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.custom.TermsConditionsCheckBoxList
import com.cyritro.templatesdk.view.fragment.BaseUserFragment
import com.cyritro.templatesdk.viewmodel.TermsConditionsViewModel
import com.cyritro.templatesdk.viewmodel.utils.Status

/**
 * The benefit terms: one checkbox per entry of the configuration's feed table. Accepting sends the
 * checked ones, then the flow goes on to complete the profile.
 */
class TermsConditionsFragment : BaseUserFragment() {

    interface TermsConditionsNavigator {
        fun goToCompleteProfile(userInfo: UserInfo, fromConfig: Boolean)
        /**
         * Called when the terms link text is tapped.
         */
        fun goToWeb()
    }

    /**
     * Notified after the header's back tap has been passed to the activity.
     */
    interface TermsConditionsOnBackListener {
        fun onBackEvent()
    }

    private var navigator: TermsConditionsNavigator? = null
    private var onBackListener: TermsConditionsOnBackListener? = null
    private val viewModel: TermsConditionsViewModel by viewModels()

    fun setOnBackListener(listener: TermsConditionsOnBackListener) {
        onBackListener = listener
    }

    override fun getClassSimpleName(): String? = TermsConditionsFragment::class.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This navigator has no setter. Without such a parent, taps on the link and a successful
        // send both lead nowhere.
        if (parentFragment is TermsConditionsNavigator) navigator = parentFragment as TermsConditionsNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.template_terms_conditions, container, false).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fromConfig = arguments?.getBoolean(FROM_CONFIG_SCREEN, false) ?: false
        view.findViewById<CampusDigitalHeader>(R.id.template_terms_conditions_header).configure(
            getString(R.string.terms_conditions_title), object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    requireActivity().onBackPressed()
                    // The listener is told after the activity has handled back, not in its place.
                    onBackListener?.onBackEvent()
                }
            })
        val button = view.findViewById<CampusDigitalButton>(R.id.bt_confirm)
        val checkBoxList = view.findViewById<TermsConditionsCheckBoxList>(R.id.terms_checkbox_list)
        // A missing feed table or checkbox model gives an empty list: no boxes are shown, and the
        // button is enabled a few lines below.
        val checkboxes = Configuration.getInstance(requireContext()).getFeedTable()?.checkboxModel ?: emptyList()
        button.configure(getString(R.string.terms_conditions_btn), null, object : CampusDigitalButtonListener {
            override fun onClick() {
                view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                viewModel.sendTerms(checkBoxList.getAllTermsOfServiceChecked())
            }
        }, false, false)
        // The button is enabled only while every required box is checked.
        checkBoxList.setStatusButtonListener(object : TermsConditionsCheckBoxList.StatusButtonListener {
            override fun setStatusButton(allIsChecked: Boolean) {
                button.isEnabled(allIsChecked)
            }
        }).addCheckBox(checkboxes)
        // Sets the starting state after the list is built. Required flags [false, true] start the
        // button disabled; [false, false] or an empty list start it enabled.
        button.isEnabled(checkboxes.none { it.required })
        view.findViewById<TextView>(R.id.tv_terms_link).setOnClickListener { navigator?.goToWeb() }

        viewModel.liveDataUpdateTerms.observe(viewLifecycleOwner) {
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // Falls back to the cached user when the response carries none, so a success without
            // data still moves on.
            val user = it.data ?: getUser()
            // A success with no user at all still ends in the error dialog.
            if (it.status == Status.SUCCESS && user != null) {
                rewriteUser(user)
                navigator?.goToCompleteProfile(user, fromConfig)
            } else {
                AlertDialog.Builder(requireContext()).setMessage(R.string.error_dialog_default)
                    .setPositiveButton(R.string.error_dialog_default_btn, null).show()
            }
        }
    }

    companion object {
        private const val FROM_CONFIG_SCREEN = "from_config_screen"

        @JvmStatic
        fun createFragmentWithData(isFromConfigScreen: Boolean): TermsConditionsFragment =
            TermsConditionsFragment().apply { arguments = bundleOf(FROM_CONFIG_SCREEN to isFromConfigScreen) }
    }
}
