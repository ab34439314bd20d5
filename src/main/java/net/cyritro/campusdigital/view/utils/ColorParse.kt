/*
 * Turns a color string into an Android color int and returns 0 when Color.parseColor rejects the
 * string.
 */
package net.cyritro.campusdigital.view.utils

import android.graphics.Color

object ColorParse {
    fun safeColorParse(colorString: String): Int {
        var returnValue = 0
        try {
            returnValue = Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            // Unparseable colors fall back to 0
        }
        return returnValue
    }
}
