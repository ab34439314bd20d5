package com.cyritro.templatesdk.view.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Tells which step a runtime permission is at. Whether it was asked before is kept through
 * StorageHelper.
 */
class PermissionManager {

    interface PermissionAskListener {
        fun onNeedPermission()
        fun onPermissionPreviouslyDenied()
        fun onPermissionPreviouslyDeniedWithNeverAskAgain()
        fun onPermissionGranted()
    }

    /**
     * Granted, denied before (the rationale applies), never asked (the first ask is recorded), or
     * else denied with "never ask again".
     */
    fun checkPermission(context: Context, permission: String, listener: PermissionAskListener) {
        when {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED ->
                listener.onPermissionGranted()
            context is Activity && ActivityCompat.shouldShowRequestPermissionRationale(context, permission) ->
                listener.onPermissionPreviouslyDenied()
            StorageHelper.isFirstTimeAskingPermission(context, permission) -> {
                StorageHelper.firstTimeAskingPermission(context, permission, false)
                listener.onNeedPermission()
            }
            else -> listener.onPermissionPreviouslyDeniedWithNeverAskAgain()
        }
    }
}
