/*
 * Shows a web-based service widget on the home screen. Once the view exists it hides the
 * activity's bottom bar and requests a token, passing itself as the listener. A successful token,
 * the stored API key and the app's main color become the services config. The web view fragment
 * obtained with that config is placed as a child fragment. Both failure paths open an error screen
 * through toErrorFragment, and the bottom bar returns when the view is destroyed.
 */
package net.cyritro.campusdigital.view.fragment.home

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.listeners.GetCyritroTokenListener
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentNavhostWidgetWebBinding
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.listener.ShowWebViewServiceListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.data.CampusDigitalServicesConfig

class WidgetWebFragment : BaseDataBindingFragment<FragmentNavhostWidgetWebBinding>(),
    GetCyritroTokenListener {

    /**
     * Arguments are read lazily from the navigation bundle; only keyWidgetWebDetail is used, when
     * the token arrives.
     */
    private val mArgs by navArgs<WidgetWebFragmentArgs>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom bar stays hidden while the widget is shown
        (requireActivity() as HomeActivity).bottomBar?.gone()

        // The !! throws a NullPointerException if no API key can be read, before any request is
        // made.
        val apiKey: String = GetApiKey.getApikey(requireContext())!!
        DigitalCredentialApi.create(apiKey, requireContext()).getCyritroToken(this)
    }

    override fun getViewBinding(): FragmentNavhostWidgetWebBinding =
        FragmentNavhostWidgetWebBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String? =
        WidgetWebFragment::class.simpleName

    /**
     * Pairs with onViewCreated, so the bottom bar is hidden only while this fragment has a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        (requireActivity() as HomeActivity).bottomBar?.visible()
    }

    /**
     * Called after the token request from onViewCreated; does nothing if the fragment's view is
     * gone by then.
     */
    override fun onSuccess(cyritroToken: String) {
        if (!isAdded || view == null) return
        val keyWidgetWebDetail = mArgs.keyWidgetWebDetail

        val apiKey: String = GetApiKey.getApikey(requireContext())!!
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six hex digits: 0xFF1E88E5
        // becomes "#1E88E5", and 0x000000FF becomes "#0000FF".
        val primaryColor = String.format("#%06X", Utils.getMainColor(requireContext()) and 0xFFFFFF)
        val config = CampusDigitalServicesConfig(apiKey, cyritroToken, primaryColor)

        CampusDigitalServices.init(config, requireContext()).showWebViewServicesFragment(
            keyWidgetWebDetail,
            object : ShowWebViewServiceListener {
                override fun showWebViewServiceFailure(error: GetWidgetWebAuthDataError) {
                    if (!isAdded || view == null) return
                    // The first argument is true only for an AccessDenied error. The callback
                    // returns to the previous destination.
                    toErrorFragment(error is GetWidgetWebAuthDataError.AccessDenied,
                        ErrorFragmentModel(
                            null,
                            false,
                            R.string.widgetWeb_fragment_error_title,
                            R.string.widgetWeb_fragment_error_body,
                            null,
                            R.string.widgetWeb_fragment_error_button,
                            getString(R.string.widgetWebFragment_error),
                            false,
                            true,
                            false
                        )
                    ) {
                        findNavController().navigateUp()
                    }
                }

                override fun showWebViewServiceSuccess(fragment: Fragment) {
                    if (!isAdded || view == null) return
                    // Replace swaps out any fragment already in the container.
                    // commitAllowingStateLoss lets the commit run even after the host has saved
                    // its state.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.widget_web_fragment, fragment)
                        .commitAllowingStateLoss()
                }
            })
    }

    /**
     * Token failures pass only true and no model, unlike web view failures, which also supply a
     * model and navigate up.
     */
    override fun onFailure(error: CyritroTokenError) {
        if (!isAdded || view == null) return
        // No extra action after showing the error
        toErrorFragment(true) {
        }
    }
}
