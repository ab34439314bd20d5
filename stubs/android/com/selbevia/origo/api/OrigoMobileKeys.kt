// Stand-in for the vendor mobile-keys SDK (not served by any registry): the endpoint and its keys.
// The vendor's server is out of reach, so an accepted invitation code issues its key here; the
// run/test plays the device side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api

import java.util.Date
import java.util.zip.CRC32

class OrigoMobileKeys internal constructor() {
    private var invitationCode: String? = null
    private var setupDate: Date? = null
    private val keys = mutableListOf<OrigoMobileKey>()

    val isEndpointSetupComplete: Boolean
        @Synchronized get() = invitationCode != null

    fun applicationStartup(callback: OrigoMobileKeysCallback) {
        callback.handleMobileKeysTransactionCompleted()
    }

    /** Accepts a code of the form the invitation service issues; the keys arrive with endpointUpdate. */
    fun endpointSetup(callback: OrigoMobileKeysCallback, invitationCode: String) {
        if (!INVITATION_CODE.matches(invitationCode)) {
            callback.handleMobileKeysTransactionFailed(
                OrigoMobileKeysException(
                    OrigoMobileKeysApiErrorCode.INVALID_INVITATION_CODE,
                    "Invitation code is not valid: $invitationCode"
                )
            )
            return
        }
        synchronized(this) {
            this.invitationCode = invitationCode
            setupDate = Date()
            keys.clear()
        }
        callback.handleMobileKeysTransactionCompleted()
    }

    /** Fetches the keys issued for the endpoint's invitation. */
    fun endpointUpdate(callback: OrigoMobileKeysProgressCallback) {
        val failure = synchronized(this) {
            val code = invitationCode
            if (code == null) {
                notSetUp()
            } else {
                keys.clear()
                keys.add(issueKey(code, setupDate))
                null
            }
        }
        if (failure == null) callback.handleMobileKeysTransactionCompleted()
        else callback.handleMobileKeysTransactionFailed(failure)
    }

    @Synchronized
    fun listMobileKeys(): MutableList<OrigoMobileKey> = ArrayList(keys)

    fun unregisterEndpoint(callback: OrigoMobileKeysProgressCallback) {
        val failure = synchronized(this) {
            if (invitationCode == null) {
                notSetUp()
            } else {
                invitationCode = null
                setupDate = null
                keys.clear()
                null
            }
        }
        if (failure == null) callback.handleMobileKeysTransactionCompleted()
        else callback.handleMobileKeysTransactionFailed(failure)
    }

    private fun notSetUp() =
        OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP, "Endpoint is not set up")

    private companion object {
        /** The form the invitation service issues: four groups of four upper-case hex digits. */
        val INVITATION_CODE = Regex("[0-9A-F]{4}(-[0-9A-F]{4}){3}")

        /** The card number is a checksum of the code; the key starts when the code was redeemed. */
        fun issueKey(invitationCode: String, beginDate: Date?): OrigoMobileKey {
            val crc = CRC32().apply { update(invitationCode.toByteArray()) }
            return OrigoMobileKey(
                beginDate,
                "Mobile key " + invitationCode.takeLast(4),
                "%010d".format(crc.value)
            )
        }
    }
}
