// Stand-in for Google Play services SafetyNet (reCAPTCHA): the real library binds to the Play
// services app, which this machine and Robolectric do not have. The run/test has no device side
// to play here: SafetyNetClient makes the token.
package com.google.android.gms.safetynet

interface SafetyNetApi {
    class RecaptchaTokenResponse internal constructor(val tokenResult: String)
}
