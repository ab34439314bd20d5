// Stand-in for Google Play services SafetyNet (reCAPTCHA): the real library binds to the Play
// services app, which this machine and Robolectric do not have. The run/test has no device side
// to play here: the stand-in answers for the Play services app.
package com.google.android.gms.safetynet

import android.content.Context

object SafetyNet {
    @JvmStatic
    fun getClient(context: Context): SafetyNetClient = SafetyNetClient()
}
