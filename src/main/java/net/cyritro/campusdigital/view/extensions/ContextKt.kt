/*
 * Converts dp values to pixels with the screen density, and runs one 500 ms vibration through
 * whichever vibrator API the running Android version offers.
 */
package net.cyritro.campusdigital.view.extensions

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

fun Context.dp2Px(dp: Int): Int {
    // The Int overload truncates toward zero, so 3 dp at density 1.5 gives 4.5 and returns 4; the
    // Float overload keeps the fraction.
    return (dp * resources.displayMetrics.density).toInt()
}

fun Context.dp2Px(dp: Float): Float {
    return dp * resources.displayMetrics.density
}

fun Context.vibratePhone() {
    // Android 12 (S) and later reach the vibrator through VibratorManager, Android 8 (O) to 11 use
    // Vibrator with a VibrationEffect, and older versions fall back to the millisecond overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager =
            getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager

        val vibrator = vibratorManager.defaultVibrator

        val vibrationEffect =
            VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)

        vibrator.vibrate(vibrationEffect)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        val vibrationEffect =
            VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)

        @Suppress("DEPRECATION")
        vibrator.vibrate(vibrationEffect)
    } else {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        @Suppress("DEPRECATION")
        vibrator.vibrate(500)
    }
}
