/*
 * Collects logger settings in a chainable builder, checks them, wraps them in a holder, and
 * supplies a default formatter for log lines and file names. The builder starts with rotation mode
 * 1, three files, a 5 MiB per-file cap and a 15 MiB total cap. It fills its file name and log
 * directory from strings decoded when it is constructed. getMobileKeys is the final call: it
 * refills an empty tag and, only when logging is enabled, attaches the default formatter and
 * rejects impossible rotation settings. The formatter writes times through per-thread date formats
 * whose patterns are also decoded at runtime.
 */
package com.selbevia.origo.api.logger

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

/**
 * Holds the finished builder. The private primary constructor is reached through the secondary
 * one, which getMobileKeys calls.
 */
class verifiedBleOpeningTypes private constructor(private val builder: recommendedRssiSensitivity) {

    /**
     * The marker byte is ignored. It only gives this public constructor a signature distinct from
     * the private one.
     */
    constructor(builder: recommendedRssiSensitivity, marker: Byte) : this(builder)

    /**
     * Mutable settings builder. Every setter returns this, and every getter returns the stored
     * field directly.
     */
    class recommendedRssiSensitivity(context: Context) {

        // Null or empty until it is filled from OrigoKeysApiFacade.valueOf, here and again in
        // getMobileKeys.
        private var tag: String? = null
        private var output: supportsSeamless
        // Stays null until getMobileKeys supplies the default formatter, which it does only when
        // logging is enabled.
        private var formatter: com.selbevia.origo.api.logger.OrigoDeviceEligibilityCallback? = null
        // Only the application context is kept; the context passed to the constructor is not
        // stored.
        private val appContext: Context
        private var maxFileCount: Int = 0
        private var fileName: String
        private var loggingEnabled: Boolean = false
        // getMobileKeys treats 1 as a file-count cap and 2 as a total-size cap. It rejects
        // negative values and lets any other value pass unchecked.
        private var rotationMode: Int = 0
        private var level: Int = 0
        private var maxFileSize: Long = 0L
        private var maxTotalSize: Long = 0L
        private var logDir: String

        init {
            // The default output is a new instance of the empty nested values class, which
            // implements supportsSeamless.
            output = com.selbevia.origo.api.logger.verifiedBleOpeningTypes.values()
            tag = OrigoKeysApiFacade.valueOf(context)
            rotationMode = 1
            maxFileCount = 3
            // 5242880 is 5 × 1048576 bytes and 15728640 is 15 × 1048576, so three full files
            // exactly fill the total cap.
            maxFileSize = 5242880L
            maxTotalSize = 15728640L
            val nameOut = arrayOfNulls<Any>(1)
            // The argument is 1 while the long-press timeout stays below 65536 ms, because the
            // shift by 16 then yields 0.
            decode("", 1 - (ViewConfiguration.getLongPressTimeout() shr 16), nameOut)
            fileName = (nameOut[0] as String).intern()
            val applicationContext = context.applicationContext
            appContext = applicationContext
            val filesDir = context.filesDir.toString()
            val dirOut = arrayOfNulls<Any>(1)
            // Color.blue(0) is 0, so this also passes 1.
            decode("", Color.blue(0) + 1, dirOut)
            // The decoded text is appended straight onto the files directory path, so any
            // separator must come from that text.
            logDir = filesDir + (dirOut[0] as String).intern()
        }

        fun values(): Context {
            return appContext
        }

        fun valueOf(): supportsSeamless {
            return output
        }

        // Returns null until getMobileKeys has run with logging enabled.
        fun verifiedBleOpeningTypes(): com.selbevia.origo.api.logger.OrigoDeviceEligibilityCallback? {
            return formatter
        }

        fun OrigoDeviceEligibilityCallback(): String? {
            return tag
        }

        fun recommendedRssiSensitivity(): Int {
            return level
        }

        fun supportsTwistAndGo(): Boolean {
            return loggingEnabled
        }

        fun supportsTap(): Int {
            return rotationMode
        }

        fun nfcVerified(): Int {
            return maxFileCount
        }

        fun supportsSeamless(): Long {
            return maxTotalSize
        }

        fun bleVerified(): String {
            return fileName
        }

        fun onStartUpComplete(): String {
            return logDir
        }

        // Resets level to 0. No other setter changes level.
        fun onEndpointSetUpComplete(): recommendedRssiSensitivity {
            level = 0
            return this
        }

        // Enabling logging is what makes getMobileKeys validate the rotation settings and attach a
        // formatter.
        fun isEndpointSetUpComplete(): recommendedRssiSensitivity {
            loggingEnabled = true
            return this
        }

        fun OrigoKeysApiFacade(): recommendedRssiSensitivity {
            rotationMode = 1
            return this
        }

        // Takes no argument and restores the default per-file cap of 5242880 bytes.
        fun endpointNotPersonalized(): recommendedRssiSensitivity {
            maxFileSize = 5242880L
            return this
        }

        // Likewise restores the default total cap of 15728640 bytes.
        fun getReaderConnectionController(): recommendedRssiSensitivity {
            maxTotalSize = 15728640L
            return this
        }

        // Builds the holder. Validation runs only when logging is enabled, so a disabled builder
        // with bad limits still builds. Example: mode 1 with maxFileCount 0 throws, while mode 3
        // passes with any limits.
        fun getMobileKeys(): verifiedBleOpeningTypes {
            if (TextUtils.isEmpty(tag)) {
                tag = OrigoKeysApiFacade.valueOf(appContext)
            }
            if (loggingEnabled) {
                if (formatter == null) {
                    formatter = com.selbevia.origo.api.logger.verifiedBleOpeningTypes.OrigoDeviceEligibilityCallback()
                }
                val mode = rotationMode
                if (mode < 0) {
                    val out = arrayOfNulls<Any>(1)
                    decode("", ExpandableListView.getPackedPositionGroup(0L) + 1, out)
                    // The exception message ends with the rejected mode number, read back through
                    // supportsTap.
                    val message = (out[0] as String).intern() + supportsTap()
                    throw IllegalArgumentException(message)
                }
                // Mode 1 limits the number of files, mode 2 the total size.
                if (mode != 1) {
                    // Mode 2 needs a positive total cap. maxFileSize is never checked here.
                    if (mode == 2 && maxTotalSize <= 0L) {
                        val arg = 1 - Color.blue(0)
                        val out = arrayOfNulls<Any>(1)
                        decode("", arg, out)
                        val message = (out[0] as String).intern()
                        throw IllegalArgumentException(message)
                    }
                } else if (maxFileCount <= 0) {
                    val arg = 1 - ExpandableListView.getPackedPositionType(0L)
                    val out = arrayOfNulls<Any>(1)
                    decode("", arg, out)
                    val message = (out[0] as String).intern()
                    throw IllegalArgumentException(message)
                }
            }
            // 0 is only the marker byte that selects the secondary constructor.
            return com.selbevia.origo.api.logger.verifiedBleOpeningTypes(this, 0.toByte())
        }

        companion object {
            /**
             * Multiplied by (position − 4) and mixed into every decoded char.
             */
            private var key: Long = 7045576996923665863L

            // Decodes an obfuscated string constant into out[0].
            private fun decode(encoded: String?, arg: Int, out: Array<Any?>) {
                // A null input stays null. The helper's result begins with four chars that act as
                // a repeating key.
                val input = encoded?.toCharArray()
                var result: String
                // The loop counter and position live in static fields of the helper class, so this
                // lock stops concurrent decodes from overwriting each other's counters.
                synchronized(com.a.b.OrigoDeviceEligibilityCallback.valueOf) {
                    val decoded = com.a.b.OrigoDeviceEligibilityCallback.recommendedRssiSensitivity(key, input, arg)
                    com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes = 4
                    while (com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes < decoded.size) {
                        com.a.b.OrigoDeviceEligibilityCallback.values = com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes - 4
                        // Each char from index 4 on is XORed with the char at index % 4 and with
                        // (index − 4) × key, then cut to 16 bits. Example: at index 6 the mask
                        // uses decoded[2] and 2 × key.
                        decoded[com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes] = (decoded[com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes].code.toLong() xor decoded[com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes % 4].code.toLong() xor (com.a.b.OrigoDeviceEligibilityCallback.values * key)).toInt().toChar()
                        com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes++
                    }
                    // The four leading key chars are dropped from the result.
                    result = String(decoded, 4, decoded.size - 4)
                }
                out[0] = result
            }
        }
    }

    /**
     * Returns the same builder instance, not a copy, so later setter calls show through.
     */
    fun values(): recommendedRssiSensitivity {
        return builder
    }

    /**
     * Empty output type used as the builder's default.
     */
    class values : supportsSeamless

    /**
     * Default formatter. Each thread gets its own Date and SimpleDateFormat, because
     * SimpleDateFormat keeps mutable state while formatting.
     */
    class OrigoDeviceEligibilityCallback : com.selbevia.origo.api.logger.OrigoDeviceEligibilityCallback {

        /**
         * A format pattern taking six arguments, decoded once per formatter in init.
         */
        private val lineFormat: String
        private val date = object : ThreadLocal<Date>() {
            protected override fun initialValue(): Date {
                return Date()
            }
        }
        private val timestampFormat = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                // currentThreadTimeMillis is never negative, so compareTo(-1L) is 1 and length is
                // 18. Only the first 18 decoded chars are kept.
                val length = SystemClock.currentThreadTimeMillis().compareTo(-1L) + 17
                val out = arrayOfNulls<Any>(1)
                decodeBlocks("", length, out)
                val pattern = (out[0] as String).intern()
                return SimpleDateFormat(pattern, Locale.ENGLISH)
            }
        }
        private val fileDateFormat = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                // A measure spec of 0 is UNSPECIFIED, so resolveSizeAndState returns size 0 with
                // no state bits and arg is 1.
                val arg = View.resolveSizeAndState(0, 0, 0) + 1
                val out = arrayOfNulls<Any>(1)
                decodeKeyed("", arg, out)
                val pattern = (out[0] as String).intern()
                return SimpleDateFormat(pattern, Locale.ENGLISH)
            }
        }

        init {
            // The top byte of the maximum drawing cache size is added to the third state char in
            // decode.
            val offset = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
            // The same top byte is subtracted from 56084 to form the seed char that is XORed into
            // the first key char.
            val seed = (56084 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
            val out = arrayOfNulls<Any>(1)
            decode(offset, "", "", seed, "", out)
            lineFormat = (out[0] as String).intern()
        }

        /**
         * Passes the timestamp, process id, thread id, level, tag and message, in that order, to
         * lineFormat. The English locale keeps the output the same whatever the device locale is.
         */
        override fun OrigoDeviceEligibilityCallback(time: Long, level: String?, tag: String?, message: String?): String {
            // Reuses the per-thread Date by resetting its time, rather than allocating a new one
            // for each line.
            date.get()!!.time = time
            val timestamp = timestampFormat.get()!!.format(date.get())
            val myPid = android.os.Process.myPid()
            val myTid = android.os.Process.myTid()
            val locale = Locale.ENGLISH
            val args = arrayOfNulls<Any>(6)
            args[0] = timestamp
            args[1] = myPid
            args[2] = myTid
            args[3] = level
            args[4] = tag
            args[5] = message
            return String.format(locale, lineFormat, *Arrays.copyOf(args, 6))
        }

        /**
         * Builds a file name from the time using the file date pattern, followed by a decoded
         * suffix.
         */
        override fun valueOf(time: Long): String {
            date.get()!!.time = time
            val formatted = fileDateFormat.get()!!.format(date.get())
            // elapsedRealtime counts from boot and is positive on a running device, so offset is
            // 0.
            val offset = SystemClock.elapsedRealtime().compareTo(0L) - 1
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // complexToFraction(0, 0, 0) yields 0.0, so the sign term is 0 and the seed is char
            // 18295.
            val seed = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 18295).toChar()
            val out = arrayOfNulls<Any>(1)
            decode(offset, "", "", seed, "", out)
            return formatted + (out[0] as String).intern()
        }

        companion object {
            /**
             * Four 16-bit key words that decodeBlocks mixes into the two halves of each block.
             */
            private var blockKey0: Char = '\u0ae7'
            private var blockKey1: Char = '\u08ac'
            private var blockKey2: Char = '\u7c65'
            private var blockKey3: Char = '\ucb55'
            private var dateKey: Long = 8230877855298376333L
            /**
             * seedInt, seedChar and seedLong are XORed into every char that decode produces.
             */
            private var seedInt: Int = 0
            private var seedChar: Char = '\u0000'
            private var seedLong: Long = 5229881934227159214L

            // Decodes an obfuscated string constant into out[0].
            private fun decode(offset: Int, data: String?, keyChars: String?, seed: Char, stateChars: String?, out: Array<Any?>) {
                // All three strings must be non-null, and keyChars and stateChars need at least
                // four chars, or the !! and fixed indexes below throw.
                val state = stateChars?.toCharArray()
                val key = keyChars?.toCharArray()
                val input = data?.toCharArray()
                var result: String
                synchronized(com.a.b.recommendedRssiSensitivity.OrigoDeviceEligibilityCallback) {
                    // The clones keep the edits to the key and state inside this call.
                    val keyCopy = key!!.clone()
                    val stateCopy = state!!.clone()
                    keyCopy[0] = (seed.code xor keyCopy[0].code).toChar()
                    stateCopy[2] = (stateCopy[2].code + offset.toChar().code).toChar()
                    val length = input!!.size
                    val decoded = CharArray(length)
                    com.a.b.recommendedRssiSensitivity.verifiedBleOpeningTypes = 0
                    while (com.a.b.recommendedRssiSensitivity.verifiedBleOpeningTypes < length) {
                        val stateIndex = (com.a.b.recommendedRssiSensitivity.verifiedBleOpeningTypes + 2) % 4
                        val keyIndex = (com.a.b.recommendedRssiSensitivity.verifiedBleOpeningTypes + 3) % 4
                        // The new key word is key[i % 4] × 32718 plus state[(i + 2) % 4], modulo
                        // 65535. The word at (i + 3) % 4 takes the quotient of the same form,
                        // built from its old value, as its new state, and then takes the new key
                        // word.
                        com.a.b.recommendedRssiSensitivity.recommendedRssiSensitivity = ((keyCopy[com.a.b.recommendedRssiSensitivity.verifiedBleOpeningTypes % 4].code * 32718 + stateCopy[stateIndex].code) % 65535).toChar()
                        stateCopy[keyIndex] = ((keyCopy[keyIndex].code * 32718 + stateCopy[stateIndex].code) / 65535).toChar()
                        keyCopy[keyIndex] = com.a.b.recommendedRssiSensitivity.recommendedRssiSensitivity
                        // The output char is that new key word XOR the input char XOR the three
                        // seed fields, cut to 16 bits. Example: at i = 0, key word 3 is replaced
                        // and used.
                        decoded[com.a.b.recommendedRssiSensitivity.verifiedBleOpeningTypes] = (keyCopy[keyIndex].code.toLong() xor input[com.a.b.recommendedRssiSensitivity.verifiedBleOpeningTypes].code.toLong() xor seedLong xor seedInt.toLong() xor seedChar.code.toLong()).toInt().toChar()
                        com.a.b.recommendedRssiSensitivity.verifiedBleOpeningTypes++
                    }
                    result = String(decoded)
                }
                out[0] = result
            }

            // Decodes an obfuscated string constant stored as two-char blocks.
            private fun decodeBlocks(encoded: String?, length: Int, out: Array<Any?>) {
                // The input must be non-null and of even length, because each step reads a pair of
                // chars.
                val input = encoded?.toCharArray()
                var result: String
                synchronized(com.a.b.nfcVerified.OrigoDeviceEligibilityCallback) {
                    val decoded = CharArray(input!!.size)
                    com.a.b.nfcVerified.verifiedBleOpeningTypes = 0
                    val block = CharArray(2)
                    while (com.a.b.nfcVerified.verifiedBleOpeningTypes < input.size) {
                        block[0] = input[com.a.b.nfcVerified.verifiedBleOpeningTypes]
                        block[1] = input[com.a.b.nfcVerified.verifiedBleOpeningTypes + 1]
                        // Sixteen rounds undo the two halves in turn. Each subtracts a mix of the
                        // other half, shifted left by 4 and right by 5, with two key words and the
                        // running sum. The sum starts at 58224 and drops by 40503 each round.
                        var sum = 58224
                        repeat(16) {
                            block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + blockKey0.code) xor ((block[0].code ushr 5) + blockKey1.code))).toChar()
                            block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + blockKey2.code) xor ((block[1].code ushr 5) + blockKey3.code))).toChar()
                            sum -= 40503
                        }
                        decoded[com.a.b.nfcVerified.verifiedBleOpeningTypes] = block[0]
                        decoded[com.a.b.nfcVerified.verifiedBleOpeningTypes + 1] = block[1]
                        com.a.b.nfcVerified.verifiedBleOpeningTypes += 2
                    }
                    // Keeps only the first length chars, which trims the tail of the last block.
                    // length must not exceed the input size.
                    result = String(decoded, 0, length)
                }
                out[0] = result
            }

            // Decodes an obfuscated string constant into out[0].
            private fun decodeKeyed(encoded: String?, arg: Int, out: Array<Any?>) {
                // Follows the same scheme as the builder's decode, but uses dateKey as the
                // multiplier.
                val input = encoded?.toCharArray()
                var result: String
                // Takes the same lock as the builder's decode, because both use the helper's
                // static counters.
                synchronized(com.a.b.OrigoDeviceEligibilityCallback.valueOf) {
                    val decoded = com.a.b.OrigoDeviceEligibilityCallback.recommendedRssiSensitivity(dateKey, input, arg)
                    com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes = 4
                    while (com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes < decoded.size) {
                        com.a.b.OrigoDeviceEligibilityCallback.values = com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes - 4
                        decoded[com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes] = (decoded[com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes].code.toLong() xor decoded[com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes % 4].code.toLong() xor (com.a.b.OrigoDeviceEligibilityCallback.values * dateKey)).toInt().toChar()
                        com.a.b.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes++
                    }
                    result = String(decoded, 4, decoded.size - 4)
                }
                out[0] = result
            }
        }
    }
}
