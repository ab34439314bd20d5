/*
 * Keeps one JSON-serialized EntityToken in encrypted shared preferences, under a single key in one
 * preferences file. The constructor opens that file with a master key. updateEntityToken writes
 * the JSON, getEntityToken parses it back into EntityToken, and clearToken removes the entry.
 */
package com.cyritro.digitalcredential.config

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.google.gson.GsonBuilder

import java.lang.ref.WeakReference

class EntityTokenManager(context: Context) {

    private val fileName = "campus.entityToken"
    private val keyName = "entityToken"

    private var encryptedSharedPreferences: SharedPreferences

    init {

        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        encryptedSharedPreferences = EncryptedSharedPreferences.create(
            context,
            fileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    }
    fun getEntityToken(): EntityToken? {
        // A missing entry yields null, and Gson returns null for null input, so callers get null
        // when no token has been saved.
        val entityToken: String? = encryptedSharedPreferences.getString(keyName, null)
        return GsonBuilder()
            .create()
            .fromJson(
                entityToken,
                EntityToken::class.java
            )
    }

    fun clearToken() {
        encryptedSharedPreferences.edit()
            .remove(keyName)
            .apply()
    }

    companion object {

        private var sInstance: WeakReference<EntityTokenManager?> = WeakReference(null)

        /**
         * Builds a new manager on every call and keeps only a weak reference to it.
         */
        fun getInstance(context: Context): EntityTokenManager {

            val entityTokenManager = EntityTokenManager(context)
            sInstance = WeakReference(entityTokenManager)
            return entityTokenManager

        }
    }

    /**
     * Any type is accepted, but getEntityToken reads the same key back as EntityToken, so the JSON
     * must match that class's fields.
     */
    fun <T> updateEntityToken(value: T) {
        val jsonValue = GsonBuilder().create().toJson(value)
        encryptedSharedPreferences.edit()
            .putString(keyName, jsonValue)
            .apply()
    }

}
