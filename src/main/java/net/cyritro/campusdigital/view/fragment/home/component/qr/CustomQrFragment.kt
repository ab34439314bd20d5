/*
 * Adjusts the slider's QR view for the home screen component. customQrView overrides a hook of
 * QRSliderFragment. It sets the QR margin, turns off the template's onResume status, sizes the QR
 * and error images from dimension resources and sets the reload button colors.
 */
package net.cyritro.campusdigital.view.fragment.home.component.qr

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.cyritro.templatesdk.view.custom.QRTemplate
import com.cyritro.templatesdk.view.fragment.digitalcredentials.slider.QRSliderFragment

import net.cyritro.campusdigital.R

class CustomQrFragment : QRSliderFragment() {

    companion object {
        private const val QR_MARGIN = 2
    }

    override fun customQrView() {
        // Looked up through the nullable view, so if there is no view the QR steps are skipped,
        // while the dimension lookups still call requireContext.
        val tempalteQr =  view?.findViewById<QRTemplate>(R.id.tempalte_qr_im_qr)
        tempalteQr?.setQrMargin(QR_MARGIN)
        tempalteQr?.setNeedOnResumeStatus(false)
        val qrHeight = requireContext().resources.getDimensionPixelSize(R.dimen.qr_fragment_component_qr_view_height)
        val qrWidth = requireContext().resources.getDimensionPixelSize(R.dimen.qr_fragment_component_qr_view_width)

        val layoutParamsQR: FrameLayout.LayoutParams = FrameLayout.LayoutParams(qrWidth,qrHeight)

        tempalteQr?.layoutParams = layoutParamsQR

        val imageErrorQR = view?.findViewById<ImageView>(R.id.qr_error)
        val sizeErrorQRViewHeight = requireContext().resources.getDimensionPixelSize(R.dimen.qr_fragment_component_error_qr_view_height)
        val sizeErrorQRViewWidth = requireContext().resources.getDimensionPixelSize(R.dimen.qr_fragment_component_error_qr_view_width)

        // The error image gets its own size plus the 8sdp margin on all four sides.
        val layoutParamsErrorQR = FrameLayout.LayoutParams(sizeErrorQRViewWidth,sizeErrorQRViewHeight)
        val margin = requireContext().resources.getDimensionPixelSize(R.dimen._8sdp)
        layoutParamsErrorQR.setMargins(margin,margin,margin,margin)
        imageErrorQR?.layoutParams = layoutParamsErrorQR
        // Passes the reload color resource and white to the base class's reload button styling.
        super.customButtonReload(
            ContextCompat.getColor(
                requireContext(),
                R.color.qr_fragment_component_button_reload
            ),
            Color.WHITE
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
