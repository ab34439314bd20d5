/*
 * Gives a TextView a rounded background filled with colorAlpha and outlined by a 1-pixel stroke of
 * color.
 */
package net.cyritro.campusdigital.view.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

fun TextView.addBorder(
    color: Int = Color.GRAY,
    width: Float = 10f,
    colorAlpha: Int,
) {
    this.background = with(GradientDrawable()) {
        cornerRadius = 80f
        setColor(ColorStateList.valueOf(colorAlpha))
        setStroke(1, color)
        // with returns its block's last expression, so the configured drawable itself becomes the
        // background.
        this
    }
}
