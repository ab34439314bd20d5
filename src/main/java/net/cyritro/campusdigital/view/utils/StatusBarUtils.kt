/*
 * Sets the status bar background colour and whether its icons are dark, either for an activity or
 * for a fragment's host activity.
 */
package net.cyritro.campusdigital.view.utils

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

fun setStatusBarWithColor(activity: Activity, color: Int, darkTextStatusBar: Boolean) = with(activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowCompat.getInsetsController(window, window.decorView)?.setAppearanceLightStatusBars(
            darkTextStatusBar
        )
    } else {
        // Reading, changing and writing back the flags keeps the other system UI flags, so only
        // the light-status-bar bit is set or cleared.
        var currentVisibility = window.decorView.systemUiVisibility

        currentVisibility = if (darkTextStatusBar) {
            currentVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            currentVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        window.decorView.systemUiVisibility = currentVisibility
    }
    // The colour is applied in both branches, after the icon appearance.
    window.statusBarColor = color
}

fun setStatusBarWithColor(fragment: Fragment, color: Int, darkTextStatusBar: Boolean) {
    // requireActivity throws IllegalStateException if the fragment is not attached.
    setStatusBarWithColor(fragment.requireActivity(), color, darkTextStatusBar)
}

/**
 * Pairs a white bar with dark icons so that the icons stay visible.
 */
fun setWitheStatusBar(activity: Activity) = with(activity) {
    window.statusBarColor = getColor(android.R.color.white)
    ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = true
}

fun setWitheStatusBar(fragment: Fragment) {
    setWitheStatusBar(fragment.requireActivity())
}
