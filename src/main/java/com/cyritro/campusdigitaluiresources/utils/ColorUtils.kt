/*
 * Picks colors that stay legible by comparing relative luminance. luminance linearizes each sRGB
 * channel with adjust and weights the channels, then contrastRatio turns two luminances into a
 * ratio from 1 to 21, which the readability checks compare against 3. The two public pickers fall
 * back to a fixed color resource when contrast is too low. getColorWithAlpha and
 * getBackgroundIntColor are standalone helpers.
 */
package com.cyritro.campusdigitaluiresources.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.cyritro.campusdigitaluiresources.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

object ColorUtils {

    /**
     * Calcular color dependiendo del color original, si el blanco es readeable se pone blanco, si no un color oscuro
     * */
    fun getCustomColorForMainColorInBackground(context: Context, mainColor: Int): Int =
        if (isReadableOnWhite(mainColor, context)){
            Color.WHITE
        } else {
            ContextCompat.getColor(context, R.color.greyish_brown)
        }

    /**
     * Comprobar contraste con el blanco
     * */
    private fun isReadableOnWhite(color: Int, context: Context): Boolean {
        val backgroundColor = ContextCompat.getColor(context, R.color.white)
        // Example: black against white gives (1 + 0.05) / (0 + 0.05) = 21, well above 3, while a
        // pale color close to white falls below 3 and fails.
        return contrastRatio(color, backgroundColor) >= 3
    }

    /**
     * Calcular contraste de colores
     * */
    private fun contrastRatio(color1: Int, color2: Int): Float {
        val luminance1 = luminance(color1)
        val luminance2 = luminance(color2)
        // Ordering by max and min makes the ratio the same whichever argument comes first, and
        // never below 1.
        val brightest = max(luminance1, luminance2)
        val darkest = min(luminance1, luminance2)
        return (brightest + 0.05).div(darkest + 0.05).toFloat()
    }

    /**
     * Calcular luminancia
     * */
    private fun luminance(colorInt: Int): Float {
        val red = Color.red(colorInt)
        val green = Color.green(colorInt)
        val blue = Color.blue(colorInt)
        return 0.2126f * adjust(red).toFloat() + 0.7152f * adjust(green).toFloat() + 0.0722f * adjust(blue).toFloat()
    }

    /**
     * Ajustar el color a un double
     * */
    private fun adjust(colorChannel: Int): Double {
        // Example: channel 10 gives 0.0392, below 0.04045, so the linear branch returns about
        // 0.00304; channel 255 gives 1.0, and the power branch also returns 1.0.
        val colorDouble = colorChannel.toDouble() / 255.0
        return if (colorDouble < 0.04045) {
            colorDouble / 12.92
        } else {
            ((colorDouble + 0.055) / 1.055).pow(2.4)
        }
    }

    /**
     * Devolver el color con determinado alpha
     * */
    fun getColorWithAlpha(color: Int, ratio: Float): Int {
        // Only alpha is scaled: with alpha 255 and ratio 0.5, 127.5 rounds to 128.
        return Color.argb(
            (Color.alpha(color) * ratio).roundToInt(), Color.red(color), Color.green(color), Color.blue(
                color
            )
        )
    }

    fun getCustomTextColorDependsOnTheReadabilityOfMainColorInTheBackground(
        context: Context,
        backgroundColor: Int,
        mainColor: Int
    ): Int =
        if (isReadableOnBackgroundColor(mainColor, backgroundColor))
            mainColor
        else ContextCompat.getColor(context, R.color.credentialTextMainColor)

    /**
     * Comprobar contraste con el background
     * */
    private fun isReadableOnBackgroundColor(color: Int, backgroundColor: Int): Boolean {
        return contrastRatio(color, backgroundColor) >= 3
    }

    fun getBackgroundIntColor(view: View?): Int {
        // A null view falls back to opaque white.
        if (view == null) return Color.parseColor("#ffffff")
        val background = view.background
        // Only a plain ColorDrawable exposes a single color, so any other background, or none,
        // yields the white resource.
        return if (background is ColorDrawable) {
            background.color
        } else {
            ContextCompat.getColor(view.context, R.color.white)
        }
    }
}
