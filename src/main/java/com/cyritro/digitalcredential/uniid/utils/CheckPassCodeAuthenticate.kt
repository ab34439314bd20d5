/*
 * Decides whether the device can authenticate the user with a screen lock or biometrics. On API 29
 * and below it checks the keyguard and, when fingerprint hardware exists, enrolled fingerprints.
 * Above that it asks BiometricManager. The result passes through the shared canAuthenticate field,
 * which checkBiometric writes instead of returning a value.
 */
package com.cyritro.digitalcredential.uniid.utils

import android.app.KeyguardManager
import android.content.Context
import android.os.Build

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import com.cyritro.digitalcredential.config.LogCat

object CheckPassCodeAuthenticate {
    
    private var canAuthenticate = true
    private val TAG = CheckPassCodeAuthenticate::class.simpleName

    fun checkAuthenticate(context: Context): Boolean {
        // Reset to true before each check because checkBiometric reports only by assigning this
        // field.
        canAuthenticate=true
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            canAuthenticate = if (isFingerDetected(context)) {
                checkAuthenticateFinger(context)
            }else{
                checkAuthenticateCode(context)
            }
        }else{
            checkBiometric(context)
        }
        return canAuthenticate
    }

    private fun checkAuthenticateCode(context: Context): Boolean {
        var isReadyForBiometrics = true
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // isKeyguardSecure is true when a PIN, pattern or password lock is set, so an unsecured
        // lock screen gives false.
        if (!keyguardManager.isKeyguardSecure) {
            LogCat.log(LogCat.LogType.W, TAG, "checkForBiometrics, Lock screen security not enabled in Settings")
            isReadyForBiometrics = false
        }
        return isReadyForBiometrics
    }

    private fun isFingerDetected(context: Context): Boolean {
        val fpManager = FingerprintManagerCompat.from(context)
        return fpManager.isHardwareDetected
    }


    /**
     * A secure lock screen alone is enough; only without one does the result depend on whether any
     * fingerprint is enrolled. Example: no PIN but one fingerprint gives true, and no PIN with no
     * fingerprint gives false.
     */
    private fun checkAuthenticateFinger(context: Context): Boolean {

        if (checkAuthenticateCode(context)) {
            return true
        }else{

        var isReadyForBiometrics = true

        val fpManager = FingerprintManagerCompat.from(context)

        if (!fpManager.hasEnrolledFingerprints()) {
            LogCat.log(LogCat.LogType.W, TAG, "checkForBiometrics, User hasn't enrolled any fingerprints to authenticate with")
            isReadyForBiometrics = false
            } else {
            LogCat.log(LogCat.LogType.W, TAG, "checkForBiometrics, Everything is ready for fingerprint authentication")
        }

        return isReadyForBiometrics
    }
    }

    private fun checkBiometric(context: Context) {
        val manager = BiometricManager.from(context)
        // Asks for either a strong biometric or the device credential, and each listed error
        // status sets false.
        when (manager.canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)) {
            BiometricManager.BIOMETRIC_SUCCESS ->{
                canAuthenticate=true
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                canAuthenticate=false
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                canAuthenticate=false
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                canAuthenticate=false
            }
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                canAuthenticate=false
            }
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                canAuthenticate=false
            }
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                canAuthenticate=false
            }
        }
    }


}
