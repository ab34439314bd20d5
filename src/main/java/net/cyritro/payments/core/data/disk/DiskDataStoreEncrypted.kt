/*
 * Stores strings and string sets in an EncryptedSharedPreferences file named after the injected
 * app string. Keys are encrypted with AES256-SIV and values with AES256-GCM under an AES256-GCM
 * master key. One editor is created at construction and reused by every write, and each write ends
 * in apply, which commits asynchronously. Reads fall back to an empty string or an empty set when
 * a key is absent.
 */
package net.cyritro.payments.core.data.disk

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import javax.inject.Inject
import javax.inject.Named

class DiskDataStoreEncrypted @Inject constructor(
    @Named("Campus Digital Payments") private val nameApp: String,
    context: Context
) {

    private val fileName = nameApp + ".preferences"

    private val mainKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    private var preferences: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        fileName,
        mainKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    private var editor = preferences.edit()

    fun putString(key: String, value: String) {
        editor.putString(key, value)
        editor.apply()
    }

    fun getString(key: String): String {
        // A missing key and a stored empty string both return "", so callers cannot tell them
        // apart.
        return preferences.getString(key, "") ?: ""
    }

    fun putStringSet(key: String, value: HashSet<String>) {
        val tempList: List<String> = value.map { it }
        editor.putStringSet(key, HashSet(tempList))
        editor.apply()
    }

    /**
     * Copies into a new HashSet because the set returned by SharedPreferences must not be modified
     * by callers.
     */
    fun getStringSet(key: String): Set<String> {
        return HashSet(
            preferences.getStringSet(key, HashSet<String>())?.map { it }
        )
    }

    fun clear(key: String) {
        editor.remove(key)
        editor.apply()
    }
}
