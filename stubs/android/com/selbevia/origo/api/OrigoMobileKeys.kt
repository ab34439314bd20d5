// Stand-in for the vendor mobile-keys SDK (not served by any registry): the endpoint and its keys.
// The vendor's server is out of reach, so an accepted invitation code issues its key here, a round
// trip later and while the phone has a network, as with the server; the run/test plays the device
// side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import java.util.Date
import java.util.zip.CRC32

class OrigoMobileKeys internal constructor(private val context: Context) {
    private var invitationCode: String? = null
    private var setupDate: Date? = null
    private val keys = mutableListOf<OrigoMobileKey>()

    val isEndpointSetupComplete: Boolean
        @Synchronized get() = invitationCode != null

    fun applicationStartup(callback: OrigoMobileKeysCallback) {
        callback.handleMobileKeysTransactionCompleted()
    }

    /** Accepts a code of the form the invitation service issues; the keys arrive with endpointUpdate. */
    fun endpointSetup(callback: OrigoMobileKeysCallback, invitationCode: String) = transaction(callback) {
        if (!INVITATION_CODE.matches(invitationCode)) {
            OrigoMobileKeysException(
                OrigoMobileKeysApiErrorCode.INVALID_INVITATION_CODE,
                "Invitation code is not valid: $invitationCode"
            )
        } else {
            this.invitationCode = invitationCode
            setupDate = Date()
            keys.clear()
            null
        }
    }

    /** Fetches the keys issued for the endpoint's invitation. */
    fun endpointUpdate(callback: OrigoMobileKeysProgressCallback) = transaction(callback) {
        val code = invitationCode
        if (code == null) {
            notSetUp()
        } else {
            keys.clear()
            keys.add(issueKey(code, setupDate))
            null
        }
    }

    @Synchronized
    fun listMobileKeys(): MutableList<OrigoMobileKey> = ArrayList(keys)

    fun unregisterEndpoint(callback: OrigoMobileKeysProgressCallback) = transaction(callback) {
        if (invitationCode == null) {
            notSetUp()
        } else {
            invitationCode = null
            setupDate = null
            keys.clear()
            null
        }
    }

    /**
     * A transaction with the vendor's server: it answers on the main thread after a round trip,
     * with the failure that work returns, if any.
     */
    private fun transaction(callback: OrigoMobileKeysCallback, work: () -> OrigoMobileKeysException?) {
        Handler(Looper.getMainLooper()).postDelayed({
            val failure = offline() ?: synchronized(this) { work() }
            if (failure == null) callback.handleMobileKeysTransactionCompleted()
            else callback.handleMobileKeysTransactionFailed(failure)
        }, ROUND_TRIP_MILLIS)
    }

    /** The transactions that talk to the vendor's server fail while the phone has no network. */
    private fun offline(): OrigoMobileKeysException? {
        val network = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo
        return if (network?.isConnected == true) null
        else OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.SERVER_UNREACHABLE, "The mobile-keys server is unreachable")
    }

    private fun notSetUp() =
        OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP, "Endpoint is not set up")

    private companion object {
        const val ROUND_TRIP_MILLIS = 2000L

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
