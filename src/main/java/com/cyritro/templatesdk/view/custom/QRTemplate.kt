package com.cyritro.templatesdk.view.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Shows a text as a QR code image, drawn by zxing.
 */
class QRTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var qrMargin = 4

    /** Whether the screen showing this QR reloads its keys each time it resumes. */
    var needOnResumeStatus = true
        private set

    /** The quiet zone around the code, in QR modules. Applies from the next setQr. */
    fun setQrMargin(margin: Int) {
        qrMargin = margin
    }

    fun setNeedOnResumeStatus(needOnResumeStatus: Boolean) {
        this.needOnResumeStatus = needOnResumeStatus
    }

    fun setQr(value: String) {
        val matrix = QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, mapOf(EncodeHintType.MARGIN to qrMargin))
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE }
        setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
    }

    companion object {
        private const val QR_SIZE = 512
    }
}
