/*
 * Returns the activity window's width or height in pixels, choosing the API by SDK level.
 */
package net.cyritro.campusdigital.view.utils

import android.app.Activity
import android.os.Build

object ScreenUtil {

    fun getScreenWidth(activity: Activity): Int {
        // The check is strictly above R, so API 30 still reads displayMetrics and only newer
        // levels use the current window bounds.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds.width()
        } else {
            activity.resources.displayMetrics.widthPixels
        }
    }

    fun getScreenHeight(activity: Activity): Int {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds.height()
        } else {
            activity.resources.displayMetrics.heightPixels
        }
    }
}
