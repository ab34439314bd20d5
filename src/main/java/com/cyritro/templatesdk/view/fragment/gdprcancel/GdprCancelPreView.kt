/*
 * Shows the screen that comes before confirming a GDPR cancellation: a white-backed view with a
 * single CampusDigitalButton whose click asks the parent fragment to move on to the confirmation
 * step. The parent fragment is captured in onAttach as GdprCancelPreInterface. The button is
 * configured in onViewCreated, once requireView can return the inflated layout.
 */
package com.cyritro.templatesdk.view.fragment.gdprcancel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.fragment.BaseFragment

class GdprCancelPreView : BaseFragment() {

    override fun getClassSimpleName() = GdprCancelPreView::class.simpleName

    /**
     * Null when the parent fragment does not implement GdprCancelPreInterface, in which case the
     * button click does nothing.
     */
    private var navigator: GdprCancelPreInterface? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.template_view_pre_gdpr_cancel, container, false)
        rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is not consulted, so this fragment has to be nested inside a fragment
        // that implements the interface.
        if(parentFragment is GdprCancelPreInterface){
            navigator = parentFragment as GdprCancelPreInterface
        }
    }

    private fun configureButton() {
        requireView().findViewById<CampusDigitalButton>(R.id.bt_confirm).configure(
            getString(R.string.cancel_gdpr_btn_next),
            null,
            object : CampusDigitalButtonListener{
                override fun onClick() {
                    navigator?.goToConfirm()
                }
            },
            false,
            false
        )
    }

    interface GdprCancelPreInterface {

        fun goToConfirm()

    }

}
