/*
 * Supplies the accent colour as an ARGB int, read from DigitalCredentialApi with a fixed default
 * when that value is empty.
 */
package net.cyritro.campusdigital.view.utils

import android.graphics.Color
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.templatesdk.view.utils.Utils

object MainColor {

    private const val DEFAULT_COLOR = "#EC0000"

    /**
     * Computed again on every read. A non-empty value that Color.parseColor cannot read throws
     * IllegalArgumentException.
     */
    val mainColor: Int
        get() = if (DigitalCredentialApi.mainColor.isEmpty()) {
            Color.parseColor(DEFAULT_COLOR)
        } else {
            Color.parseColor(DigitalCredentialApi.mainColor)
        }

    fun getMainColorIntWithAlpha(ratio: Float): Int = Utils.getColorWithAlpha(mainColor, ratio)
}
