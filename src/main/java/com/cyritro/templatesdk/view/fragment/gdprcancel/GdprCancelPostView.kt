/*
 * Collects a reason for the withdrawal, posts it through CancelGdprViewModel and reports the
 * outcome in a dialog that cannot be cancelled. The confirm button stays disabled until the reason
 * holds non-blank text, and again while a request is running. Only a SUCCESS result, after the
 * user taps OK, reaches GdprCancelFragment.gdprCancelFinished, and only when that fragment is the
 * direct parent.
 */
package com.cyritro.templatesdk.view.fragment.gdprcancel

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.fragment.BaseFragment
import com.cyritro.templatesdk.viewmodel.CancelGdprViewModel
import com.cyritro.templatesdk.viewmodel.utils.Status

/**
 * The confirmation: the user gives a reason and the withdrawal is sent. Once it is done the parent
 * GdprCancelFragment is told.
 */
class GdprCancelPostView : BaseFragment() {

    val viewModel: CancelGdprViewModel by viewModels()

    override fun getClassSimpleName(): String? = GdprCancelPostView::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.template_view_post_gdpr_cancel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reason = view.findViewById<EditText>(R.id.et_reason)
        val button = view.findViewById<CampusDigitalButton>(R.id.bt_confirm)
        button.configure(getString(R.string.cancel_gdpr_btn_confirm), null, object : CampusDigitalButtonListener {
            override fun onClick() {
                // Disabled before posting so repeated taps cannot send the request twice; the
                // observer re-enables it only when the send did not succeed.
                button.isEnabled(false)
                view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                // Leading and trailing spaces are removed from the reason before it is sent.
                viewModel.postCancelGdpr(reason.text.toString().trim())
            }
        }, false, false)
        // A reason is required.
        button.isEnabled(false)
        // Text made only of whitespace keeps the button disabled, which matches the trim applied
        // before sending.
        reason.doAfterTextChanged { button.isEnabled(!it.isNullOrBlank()) }

        viewModel.liveDataPostCancel.observe(viewLifecycleOwner) {
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // Any status other than SUCCESS is handled as a failure: the button comes back and the
            // generic error message is shown.
            val done = it.status == Status.SUCCESS
            if (!done) button.isEnabled(true)
            AlertDialog.Builder(requireContext())
                .setMessage(if (done) R.string.cancel_gdpr_dialog_done else R.string.error_dialog_default)
                .setPositiveButton(R.string.cancel_gdpr_dialog_ok) { _, _ ->
                    if (done) (parentFragment as? GdprCancelFragment)?.gdprCancelFinished()
                }
                .setCancelable(false)
                .show()
        }
    }
}
