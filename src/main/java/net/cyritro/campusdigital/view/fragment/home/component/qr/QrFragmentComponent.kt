/*
 * Hosts CustomQrFragment below a status banner and a top text line, and restyles them for one of
 * two screens. The QR fragment is created together with this class, which registers as its banner
 * listener in init. onViewCreated puts it in the child container, sets the success banner and then
 * applies the dialog or home styling chosen by isFromDialogCredentialAndAccessControl. After that
 * the QR fragment drives the texts through the three listener callbacks. Success and need-reload
 * show the top text and hide the 48dp spacer, while error hides the top text and shows the spacer.
 */
package net.cyritro.campusdigital.view.fragment.home.component.qr

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.cyritro.templatesdk.view.fragment.digitalcredentials.slider.QRSliderFragment

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.QrFragmentComponentBinding
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class QrFragmentComponent : BaseDataBindingFragment<QrFragmentComponentBinding>(),
    QRSliderFragment.ChangeBannerInfTextListener {

    /**
     * One instance per component, so the listener set in init stays attached for the life of this
     * fragment.
     */
    private val customQrFragment = CustomQrFragment()
    /**
     * Read only in onViewCreated, so it must be set before the view is created; the default true
     * picks the dialog styling.
     */
    var isFromDialogCredentialAndAccessControl = true

    override fun getViewBinding(): QrFragmentComponentBinding {
        return QrFragmentComponentBinding.inflate(layoutInflater)
    }

    init {
        customQrFragment.setChangeBannerTextListener(this)
    }

    override fun getClassSimpleName(): String? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using replace keeps a single QR fragment in the container if the view is created again.
        childFragmentManager.beginTransaction().replace(R.id.qr_fragment_component_qrView, customQrFragment).commit()
        // A white banner with black text is the starting look; customView, called right after,
        // overrides these colors for either screen.
        binding.qrFragmentComponentBannerInfo.apply {
            setContainerBackgroundColor(requireContext().getColor(R.color.white))
            setTextColor(requireContext().getColor(R.color.black))
            setText(
                requireContext().getString(R.string.qr_fragment_component_banner_text_success)
            )
        }
        customView()
    }

    private fun customView() {
        // true gives the dialog look (separators visible, black banner, white text), false the
        // home look (separators gone, white banner, dark text).
        if (isFromDialogCredentialAndAccessControl) {
            adjustmentInDialogCredential()
        } else {
            adjustmentInHomeFragment()
        }
    }

    private fun adjustmentInDialogCredential() {
        binding.qrFragmentComponentSeparateTextViewUpAndQrView.visible()
        binding.qrFragmentComponentSeparateTopView.visible()
        binding.qrFragmentComponentBannerInfo.apply {
            setContainerBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.qr_fragment_component_banner_background_black
                )
            )
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        binding.qrFragmentComponentTvText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
    }

    private fun adjustmentInHomeFragment() {
        binding.qrFragmentComponentSeparateTextViewUpAndQrView.gone()
        binding.qrFragmentComponentSeparateTopView.gone()
        binding.qrFragmentComponentBannerInfo.apply {
            setContainerBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.qr_fragment_component_banner_background_white
                )
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.qr_fragment_component_banner_text_black
                )
            )
        }
        binding.qrFragmentComponentTvText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.qr_fragment_component_tv_background_black
            )
        )
    }

    override fun showQRTextInStatusSuccess() {
        setVisibilityOnSuccess()
        binding.qrFragmentComponentTvText.setText(R.string.qr_fragment_component_top_text_success)
        binding.qrFragmentComponentBannerInfo.setText(
            requireContext().getString(R.string.qr_fragment_component_banner_text_success)
        )
    }

    /**
     * Shows the same banner text as success; only the top line changes to the reload prompt.
     */
    override fun showQRTextNeedReload(text: String) {
        setVisibilityOnSuccess()
        binding.qrFragmentComponentTvText.setText(R.string.qr_fragment_component_top_text_need_reload)
        binding.qrFragmentComponentBannerInfo.setText(
            requireContext().getString(R.string.qr_fragment_component_banner_text_success)
        )
    }

    private fun setVisibilityOnSuccess() {
        binding.qrFragmentComponentErrorSeparate48dpView.gone()
        binding.qrFragmentComponentTvText.visible()
    }

    /**
     * Both the banner text and the spacer change here, and the next success or reload callback
     * undoes them through setVisibilityOnSuccess.
     */
    override fun showQRTextStatusError(text: String) {
        binding.qrFragmentComponentTvText.gone()
        binding.qrFragmentComponentBannerInfo.setText(
            requireContext().getString(R.string.qr_fragment_component_banner_text_error)
        )
        binding.qrFragmentComponentErrorSeparate48dpView.visible()
    }
}
