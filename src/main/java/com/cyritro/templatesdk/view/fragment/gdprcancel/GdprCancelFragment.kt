/*
 * Hosts the two steps of the withdrawal in the gdpr_cancel_content container. GdprCancelPreView is
 * added first, and its goToConfirm callback swaps in GdprCancelPostView on the child back stack.
 * When the post step reports completion, the result goes to the navigator set through
 * setGdprCancelNavigator.
 */
package com.cyritro.templatesdk.view.fragment.gdprcancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.fragment.BaseFragment

/**
 * Withdrawing the data assignment: the explanation (GdprCancelPreView), then the confirmation with
 * its reason (GdprCancelPostView), shown one after the other in this screen.
 */
class GdprCancelFragment : BaseFragment(), GdprCancelPreView.GdprCancelPreInterface {

    interface GdprCancelNavigator {
        fun gdprCancelFinished()
    }

    private var navigator: GdprCancelNavigator? = null

    fun setGdprCancelNavigator(navigator: GdprCancelNavigator) {
        this.navigator = navigator
    }

    override fun getClassSimpleName(): String? = GdprCancelFragment::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.template_gdpr_cancel, container, false).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CampusDigitalHeader>(R.id.template_gdpr_cancel_header).configure(
            getString(R.string.cancel_gdpr_title), object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    requireActivity().onBackPressed()
                }
            })
        // On recreation the child fragment manager restores the current step itself. Adding the
        // explanation again here would stack a second one on top.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.gdpr_cancel_content, GdprCancelPreView()).commit()
        }
    }

    override fun goToConfirm() {
        // Replacing with addToBackStack lets a back-stack pop bring the explanation step back.
        childFragmentManager.beginTransaction().replace(R.id.gdpr_cancel_content, GdprCancelPostView())
            .addToBackStack(null).commit()
    }

    /** Told by GdprCancelPostView once the withdrawal is done. */
    fun gdprCancelFinished() {
        // If no navigator has been set, completion is dropped silently.
        navigator?.gdprCancelFinished()
    }
}
