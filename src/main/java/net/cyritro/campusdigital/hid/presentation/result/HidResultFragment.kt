/*
 * Shows a full-screen error for a failed HID SDK step. The fragment reads a HidResultHidSdk from
 * its arguments and picks one of two error panels of the shared result layout. The "try again"
 * panel navigates back up, or closes to the HID home screen. The "contact university" panel offers
 * only a button back to the HID home screen. Both routes to HID home pass the failure object
 * along, with a flag marking the HID layout inactive.
 */
package net.cyritro.campusdigital.hid.presentation.result

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.templatesdk.view.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.LayoutHidResultBinding
import net.cyritro.campusdigital.hid.presentation.base.BaseFragment
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

/**
 * Hilt generates Hilt_HidResultFragment as a subclass of BaseFragment, so this class extends the
 * generated class instead of BaseFragment directly.
 */
@AndroidEntryPoint(BaseFragment::class)
class HidResultFragment :
    Hilt_HidResultFragment<LayoutHidResultBinding>(R.layout.layout_hid_result) {

    companion object {
        /**
         * Argument key under which callers must put the HidResultHidSdk that selects the error
         * screen.
         */
        const val KEY_HID_RESULT = "key_hid_result"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController is set here, before initUI, because the button listeners configured there
        // navigate with it.
        navController = view.findNavController()
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // The status bar takes the same translucent main color as the error panel, so it blends
        // with the screen. It is reapplied on every resume.
        setStatusBarWithColor(this, getBackgroundColor(), true)
    }

    private fun initUI() {
        // The when is exhaustive over the sealed class, so adding a subclass requires a new branch
        // here.
        when (val requestFailureData = getRequestFailureData()) {
            is HidResultHidSdk.ErrorInitSDKTryAgain -> showErrorTryAgain()
            is HidResultHidSdk.ErrorContactUni -> showErrorContactUniversity(requestFailureData)
        }
    }

    /**
     * Both keys are read by the HID fragment's destination. key_error_data carries the whole
     * failure object, including its invitation code status.
     */
    private fun navigateToHomeHid(hidResultHidSdk: HidResultHidSdk) {
        val bundle = Bundle().apply {
            putSerializable("key_hid_layout_inactive", true)
            putSerializable("key_error_data", hidResultHidSdk)
        }
        navController.navigate(
            R.id.action_hidResultFragment_to_hidFragment,
            bundle
        )
    }

    private fun showErrorTryAgain() {
        binding.layoutError.clReaderError.run {
            // Both error paths tint the panel with the same color as the status bar set in
            // onResume.
            setBackgroundColorEntity(this)
        }
        binding.layoutSuccess.clReaderSuccess.run { gone(this) }
        binding.layoutError.clReaderError.run { visible(this) }
        // Only the retry variant shows the close icon and the extra information text. The
        // contact-university variant hides them.
        binding.layoutError.ivClose.run { visible(this) }
        binding.layoutError.tvInformation.run { visible(this) }

        binding.layoutError.tvError.text = getString(R.string.hid_error_title)
        binding.layoutError.tvDetailError.text =
            getString(R.string.hid_error_init_sdk_description)
        binding.layoutError.btError.configure(
            getString(R.string.hid_error_init_sdk_button),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    // Returning up the back stack lets the user retry from the previous screen.
                    navController.navigateUp()
                }
            },
            false,
            false
        )
        binding.layoutError.tvInformation.text = getString(R.string.hid_reader_error_info)
        binding.layoutError.ivClose.setOnClickListener {
            // The close icon reads the argument again instead of capturing it, and gets the same
            // object initUI used.
            navigateToHomeHid(getRequestFailureData())
        }
    }

    private fun showErrorContactUniversity(hidResultHidSdk: HidResultHidSdk) {
        binding.layoutError.clReaderError.run {
            setBackgroundColorEntity(this)
        }
        binding.layoutSuccess.clReaderSuccess.run { gone(this) }
        binding.layoutError.clReaderError.run { visible(this) }
        binding.layoutError.ivClose.run { gone(this) }
        binding.layoutError.tvInformation.run { gone(this) }

        binding.layoutError.tvError.text = getString(R.string.hid_error_title)
        binding.layoutError.tvDetailError.text =
            getString(R.string.hid_error_key_description)

        binding.layoutError.btError.configure(
            getString(R.string.hid_reader_button_error),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    // The failure passed in is forwarded unchanged, so the home screen receives
                    // the ErrorContactUni variant.
                    navigateToHomeHid(hidResultHidSdk)
                }
            },
            false,
            false
        )
    }

    private fun setBackgroundColorEntity(view: View) {
        view.setBackgroundColor(getBackgroundColor())
    }

    private fun getBackgroundColor(): Int {
        // The main color with alpha factor 0.1f gives a light tint of the brand color.
        return ColorUtils.getColorWithAlpha(Utils.getMainColor(requireContext()), 0.1f)
    }

    /**
     * The fragment must be opened with a HidResultHidSdk under KEY_HID_RESULT. If the argument is
     * absent, the cast of null to a non-null type throws.
     */
    private fun getRequestFailureData(): HidResultHidSdk = arguments?.getSerializable(
        KEY_HID_RESULT
    ) as HidResultHidSdk

    override fun getViewBinding(): LayoutHidResultBinding {
        return LayoutHidResultBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String = HidResultFragment::class.java.simpleName
}
