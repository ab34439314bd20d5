// Stand-in for Google Play services SafetyNet (reCAPTCHA): the real library binds to the Play
// services app, which this machine and Robolectric do not have. The run/test has no device side
// to play here: the token is made on the phone as "<millis>.<base64url(SHA-256(siteKey:millis))>",
// so a stand-in server that knows the site key can check it.
package com.google.android.gms.safetynet

import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.MessageDigest

class SafetyNetClient internal constructor() {

    /** A blank site key fails the task as a developer error, as no site can be verified with it. */
    fun verifyWithRecaptcha(siteKey: String): Task<SafetyNetApi.RecaptchaTokenResponse> {
        if (siteKey.isBlank()) {
            return Tasks.forException(
                ApiException(Status(CommonStatusCodes.DEVELOPER_ERROR, "reCAPTCHA site key is blank"))
            )
        }
        val millis = System.currentTimeMillis()
        val digest = MessageDigest.getInstance("SHA-256").digest("$siteKey:$millis".toByteArray())
        val token = millis.toString() + "." +
            Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return Tasks.forResult(SafetyNetApi.RecaptchaTokenResponse(token))
    }
}
