/*
 * Shows the user's credential card and passes taps on the photo and the settings icon to a
 * DigitalCredentialNavigator. The navigator comes from either setter or, if none was set before
 * attach, from a parent fragment that implements the interface. The card is redrawn from the
 * shared user LiveData on each emission, using the main colour read at that moment. observeUser
 * registers that observer at most once per view lifecycle, so both onViewCreated and reloadData
 * can call it. The full-screen flag reaches the screen only through the arguments built by
 * createFragmentWithData.
 */
package com.cyritro.templatesdk.view.fragment.digitalcredentials

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.custom.CardTemplate
import com.cyritro.templatesdk.view.fragment.BaseUserFragment
import com.cyritro.templatesdk.view.utils.Utils

/**
 * The template's credential screen: the user's card (name, role, studies, id and photo) in the
 * entity's colour. The photo opens the credential details and the settings icon the profile,
 * unless the screen is shown full screen.
 */
class DigitalCredentialFragment : BaseUserFragment() {

    /**
     * Implemented by the host; each method is called only from a click on its matching view.
     */
    interface DigitalCredentialNavigator {
        fun goToProfile()
        fun goToCredentialDetails()
    }

    private var navigator: DigitalCredentialNavigator? = null

    /**
     * The view lifecycle owner the user observer was last registered with. It is compared by
     * identity, so a second call on the same view adds no duplicate observer, while a recreated
     * view, which has a new owner, gets a fresh one.
     */
    private var observedOwner: LifecycleOwner? = null

    fun setDigitalCredentialNavigator(navigator: DigitalCredentialNavigator) {
        this.navigator = navigator
    }

    fun setNavigator(navigator: DigitalCredentialNavigator) {
        this.navigator = navigator
    }

    override fun getClassSimpleName(): String? = DigitalCredentialFragment::class.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A navigator set through a setter takes priority; the parent is used only as a fallback,
        // and only when it implements the interface.
        if (navigator == null && parentFragment is DigitalCredentialNavigator) {
            navigator = parentFragment as DigitalCredentialNavigator
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.template_digital_credential, container, false).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = view.findViewById<ImageView>(R.id.iv_settings)
        // Missing arguments and a missing flag both count as not full screen, so the icon is
        // shown.
        settings.visibility = if (arguments?.getBoolean(IS_FULL_SCREEN, false) == true) View.GONE else View.VISIBLE
        settings.setOnClickListener { navigator?.goToProfile() }
        view.findViewById<ImageView>(R.id.photo_credential).setOnClickListener { navigator?.goToCredentialDetails() }
        observeUser()
    }

    /** Reads the user again from the server and shows it. */
    fun reloadData() {
        forceGetNewUser()
        // Without a view there is no view lifecycle owner to observe with, so only forceGetNewUser
        // runs. The next onViewCreated registers the observer.
        if (view != null) observeUser()
    }

    private fun observeUser() {
        if (observedOwner === viewLifecycleOwner) return
        observedOwner = viewLifecycleOwner
        getViewModel().userLiveData.observe(viewLifecycleOwner) { resource ->
            requireView().findViewById<CardTemplate>(R.id.card_template)
                .setupCard(resource.data, Utils.getMainColor(requireContext()))
        }
    }

    companion object {
        private const val IS_FULL_SCREEN = "credential_full"

        @JvmStatic
        fun createFragmentWithData(isFullScreen: Boolean): DigitalCredentialFragment =
            DigitalCredentialFragment().apply { arguments = bundleOf(IS_FULL_SCREEN to isFullScreen) }
    }
}
