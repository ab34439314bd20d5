/*
 * Shows the onboarding page with one confirm button and a user support link. A click turns the
 * button off, shows the progress bar and asks OnBoardingMainViewModel to update the credential
 * status. The observer of updateCredentialStatusLiveData hides the progress bar. On SUCCESS it
 * tells the navigator and then the flow listener; otherwise it turns the button back on and shows
 * a default error dialog. The navigator comes from its setter or from onAttach; the flow listener
 * comes only from its setter.
 */
package com.cyritro.templatesdk.view.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.flow.listeners.DigitalCredentialFlowShowCredentialListener
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.viewmodel.OnBoardingMainViewModel
import com.cyritro.templatesdk.viewmodel.utils.Status

/**
 * First screen of a new user: its button creates the user's credential (status update on the
 * server), then the navigator takes over.
 */
class OnBoardingFragment : BaseFragment() {

    interface OnBoardingNavigator {
        fun onBoardingUserCreate()
        fun goToUserSupport()
    }

    /**
     * Both the setter and onAttach assign this, so whichever runs last wins. While it is null, the
     * navigation calls are skipped.
     */
    private var navigator: OnBoardingNavigator? = null
    private var flowListener: DigitalCredentialFlowShowCredentialListener? = null
    private val viewModel: OnBoardingMainViewModel by viewModels()

    fun setOnBoardingNavigator(navigator: OnBoardingNavigator) {
        this.navigator = navigator
    }

    fun setDigitalCredentialFlowListener(listener: DigitalCredentialFlowShowCredentialListener) {
        flowListener = listener
    }

    override fun getClassSimpleName(): String? = OnBoardingFragment::class.simpleName

    /**
     * The host activity, else the parent fragment, acts as navigator when it implements it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checked only at attach time. When neither the activity nor the parent fragment
        // implements the interface, the navigator keeps whatever the setter gave it.
        if (context is OnBoardingNavigator) navigator = context
        else if (parentFragment is OnBoardingNavigator) navigator = parentFragment as OnBoardingNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.template_onboarding, container, false).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<CampusDigitalButton>(R.id.bt_confirm)
        button.configure(getString(R.string.onboarding_btn), Utils.getMainColor(requireContext()), object : CampusDigitalButtonListener {
            override fun onClick() {
                // The button is turned off here and turned back on only after a failed update.
                button.isEnabled(false)
                view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                viewModel.updateCredentialStatus()
            }
        }, false, false)
        // The support link works before and during the update, since nothing disables it.
        view.findViewById<TextView>(R.id.tv_user_support).setOnClickListener { navigator?.goToUserSupport() }

        viewModel.updateCredentialStatusLiveData.observe(viewLifecycleOwner) {
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // Any status other than SUCCESS takes the error branch.
            if (it.status == Status.SUCCESS) {
                // The navigator is told first and then the flow listener; whichever is null is
                // skipped.
                navigator?.onBoardingUserCreate()
                flowListener?.showCredential()
            } else {
                button.isEnabled(true)
                // The dialog's button has a null listener, so pressing it only dismisses the
                // dialog.
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.error_dialog_default)
                    .setPositiveButton(R.string.error_dialog_default_btn, null)
                    .show()
            }
        }
    }
}
