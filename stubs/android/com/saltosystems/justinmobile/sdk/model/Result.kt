// Stand-in for the vendor lock SDK (not served by any registry): the result of an opening or an
// NFC read, made from the key that was used. The run/test plays the lock through
// JustinLockSimulator.
package com.saltosystems.justinmobile.sdk.model

import java.security.MessageDigest
import java.util.Date

class Result internal constructor(mobileKey: MobileKey) {
    /** The key is named by a digest of its data, so the key itself is never printed. */
    private val keyReference = MessageDigest.getInstance("SHA-256")
        .digest(mobileKey.data.toByteArray())
        .take(4)
        .joinToString("") { "%02x".format(it) }
    private val date = Date()

    override fun toString() = "Result(key=$keyReference, date=$date)"
}
