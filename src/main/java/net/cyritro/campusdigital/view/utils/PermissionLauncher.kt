/*
 * Asks for the notification permission on Android 13 and later when it is needed, then resumes the
 * caller's flow through canContinue, which every path calls with true.
 */
package net.cyritro.campusdigital.view.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermissionLauncher {
    fun launchPermissionNotification(
        activity: ComponentActivity,
        canContinue: (canContinueFlow: Boolean) -> Unit
    ) {
        // For Version SDK equals or greater Tiramisu[API 33]: post notification permission is required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // When the system would show a rationale, no request is made and the flow simply
                // continues.
                if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // Registration must happen before the activity reaches STARTED, or
                    // registerForActivityResult throws IllegalStateException.
                    val requestLauncher = activity.registerForActivityResult(
                        ActivityResultContracts.RequestPermission()
                    ) {
                        // The grant result is ignored: the flow continues whether or not the user
                        // allowed notifications.
                        canContinue(true)
                    }

                    requestLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    canContinue(true)
                }
            } else {
                canContinue(true)
            }
        } else {
            canContinue(true)
        }
    }
}
