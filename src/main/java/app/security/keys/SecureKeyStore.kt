/*
 * Rewrites two stored preference values through a KeyCodec, and does so only when one entry in the
 * private preferences file is present and a second one is absent. loadState reads the two strings
 * and encodes them as KeyMaterial. It then pads the result, decodes it and writes the decoded
 * parts back with a synchronous commit. The file name and every key name are built at runtime by
 * StringCipher from KeySeed values and masks, so a key has to be built with the same pairs
 * wherever it is written and read. The companion holds further decoded strings and the maxLength
 * bound.
 */
package app.security.keys

import android.content.Context
import android.content.SharedPreferences
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SecureKeyStore(private val context: Context) : KeyStateProvider {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(
            StringCipher.decodeWithTwoKeys(
                "",
                (KeySeed1006.value() xor 0x1006ede3).toChar(),
                (KeySeed286f.value() xor 0x286f93b4).toChar()
            ),
            Context.MODE_PRIVATE
        )

    private val logger: Logger = LoggerFactory.getLogger(SecureKeyStore::class.java)!!

    /**
     * The rewrite runs only when the first looked-up entry exists and the second is missing. Every
     * other combination returns NOT_NEEDED and leaves storage untouched. A value that is missing
     * from preferences goes into KeyMaterial as null.
     */
    override fun loadState(): KeyStateProvider.Result =
        if (preferences.getString(
                StringCipher.decodeWithTwoKeys(
                    "",
                    (KeySeed1006.value() xor 0x1006ed63).toChar(),
                    (KeySeed286f.value() xor 0x286f93b6).toChar()
                ), null
            ) != null &&
            preferences.getString(
                StringCipher.decodeWithThreeKeys(
                    "",
                    (KeySeed286f.value() xor 0x286f93cb).toChar(),
                    (KeySeed1071.value() xor 0x10713c87).toChar(),
                    (KeySeed286f.value() xor 0x286f93b1).toChar()
                ), null
            ) == null
        ) {
            // Each qualifying call builds a new codec, which reads through its own PrefsHolder on
            // the same context.
            val keyStateProvider = buildKeyStore()
            val k1 = preferences.getString(
                StringCipher.decodeWithTwoKeys(
                    "",
                    (KeySeed286f.value() xor 0x286f93e8).toChar(),
                    (KeySeed1006.value() xor 0x1006ed2e).toChar()
                ), null
            )
            val s1 = preferences.getString(
                StringCipher.decodeWithThreeKeys(
                    "",
                    (KeySeed286f.value() xor 0x286f9365).toChar(),
                    (KeySeed286f.value() xor 0x286f9344).toChar(),
                    (KeySeed1006.value() xor 0x1006ed22).toChar()
                ), null
            )

            val encodeResult = keyStateProvider.encode(
                keyMaterial = KeyMaterial(k1, KeyMaterial.Kind.DEFAULT, s1, KeyMaterial.Kind.DEFAULT, null)
            )

            // Only material shorter than maxLength is padded, decoded back and stored
            if (encodeResult.size < maxLength) {
                // copyOf(maxLength) grows the encoded array to exactly maxLength (32767) entries
                // before decoding, and fills the added tail with the element type's default value.
                // For example, a 40-entry result gains 32727 padding entries.
                val decodeResult =
                    keyStateProvider.decode(encodeResult.copyOf(maxLength), null)

                with(preferences.edit()) {
                    putString(
                        StringCipher.decodeWithTwoKeys(
                            "",
                            (KeySeed1006.value() xor 0x1006edab).toChar(),
                            (KeySeed1006.value() xor 0x1006ed27).toChar()
                        ),
                        decodeResult.part1
                    )
                    putString(
                        StringCipher.decodeWithTwoKeys(
                            "",
                            (KeySeed286f.value() xor 0x286f9329).toChar(),
                            (KeySeed9482.value() xor 0x9482534f.toInt()).toChar()
                        ),
                        decodeResult.part2
                    )

                    // commit writes synchronously and returns whether the write succeeded, so the
                    // result tells whether both strings reached storage, which apply would not
                    // report.
                    if (commit()) {
                        KeyStateProvider.Result.SAVED
                    } else {
                        KeyStateProvider.Result.FAILED
                    }
                }
            } else KeyStateProvider.Result.NOT_NEEDED
        } else KeyStateProvider.Result.NOT_NEEDED

    fun buildKeyStore(): KeyCodec = KeyReader(PrefsHolder(context))

    @Suppress("ObjectPropertyName")
    companion object Material {
        @JvmField
        val k1: String = StringCipher.decodeWithThreeKeys(
            "",
            (KeySeed9482.value() xor 0x948253dd.toInt()).toChar(),
            (KeySeed1071.value() xor 0x10713c3e).toChar(),
            (KeySeed286f.value() xor 0x286f93b2).toChar()
        )

        @JvmField
        val s1: String = StringCipher.decodeWithThreeKeys(
            "",
            (KeySeed9482.value() xor 0x948253aa.toInt()).toChar(),
            (KeySeed1071.value() xor 0x10713c0f).toChar(),
            (KeySeed9482.value() xor 0x9482534f.toInt()).toChar()
        )

        @JvmField
        val k2: String = StringCipher.decodeWithTwoKeys(
            "",
            (KeySeed1071.value() xor 0x10713c8a).toChar(),
            (KeySeed9482.value() xor 0x9482534d.toInt()).toChar()
        )

        // This is Short.MAX_VALUE, which is 32767. An encoded result of this size or larger is not
        // rewritten.
        val maxLength: Int = Short.MAX_VALUE.toInt()
    }
}
