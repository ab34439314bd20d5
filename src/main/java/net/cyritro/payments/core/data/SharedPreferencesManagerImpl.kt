/*
 * Persists session and branding values as strings through DiskDataStoreEncrypted, using one fixed
 * key per value. Each save method writes under the same key literal its matching getter reads, so
 * a value saved once can be read back by any later instance built on the same store. What a getter
 * returns before its save has run depends on the store's getString.
 */
package net.cyritro.payments.core.data

import net.cyritro.payments.core.data.disk.DiskDataStoreEncrypted
import net.cyritro.payments.core.domain.SharedPreferencesManager

/**
 * Adds no caching, so every get goes to the store and reflects the latest save.
 */
class SharedPreferencesManagerImpl(
    private var diskDataStoreEncrypted: DiskDataStoreEncrypted
) : SharedPreferencesManager {

    /**
     * The key literals are the only link between each save and its getter, so changing a key in
     * one place alone breaks that read.
     */
    override fun saveToken(token: String) {
        diskDataStoreEncrypted.putString("key_token", token)
    }

    override fun getToken(): String = diskDataStoreEncrypted.getString("key_token")
    /**
     * Stored under its own key, separate from the token even though the parameter has the same
     * name.
     */
    override fun saveApiKey(token: String) {
        diskDataStoreEncrypted.putString("key_api_key", token)
    }

    override fun getApiKey(): String = diskDataStoreEncrypted.getString("key_api_key")

    /**
     * The colour is kept as an opaque string and is not parsed or checked here.
     */
    override fun saveColor(token: String) {
        diskDataStoreEncrypted.putString("key_color", token)
    }

    override fun getColor(): String = diskDataStoreEncrypted.getString("key_color")

    override fun saveUrl(token: String) {
        diskDataStoreEncrypted.putString("key_url", token)
    }

    override fun getUrl(): String = diskDataStoreEncrypted.getString("key_url")

    override fun saveName(name: String) {
        diskDataStoreEncrypted.putString("key_name", name)
    }

    override fun getName(): String = diskDataStoreEncrypted.getString("key_name")

    /**
     * Contact email and phone use the shorter keys key_email and key_phone.
     */
    override fun saveContactEmail(contactEmail: String) {
        diskDataStoreEncrypted.putString("key_email", contactEmail)
    }

    override fun getContactEmail(): String = diskDataStoreEncrypted.getString("key_email")

    override fun saveContactPhoneNumber(contactPhoneNumber: String) {
        diskDataStoreEncrypted.putString("key_phone", contactPhoneNumber)
    }

    override fun getContactPhoneNumber(): String = diskDataStoreEncrypted.getString("key_phone")
}
