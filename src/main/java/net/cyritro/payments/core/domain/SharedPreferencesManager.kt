package net.cyritro.payments.core.domain

/**
 * Stores the values the payments screens share (session, entity settings and contact data).
 * SharedPreferencesManagerImpl keeps them in the encrypted store.
 */
interface SharedPreferencesManager {
    fun saveToken(token: String)
    fun getToken(): String
    fun saveApiKey(token: String)
    fun getApiKey(): String
    fun saveColor(token: String)
    fun getColor(): String
    fun saveUrl(token: String)
    fun getUrl(): String
    fun saveName(name: String)
    fun getName(): String
    fun saveContactEmail(contactEmail: String)
    fun getContactEmail(): String
    fun saveContactPhoneNumber(contactPhoneNumber: String)
    fun getContactPhoneNumber(): String
}
