/*
 * Holds string keys shared across the payments code, reached as Constants.KEY_* through the
 * companion object without creating an instance.
 */
package net.cyritro.payments.core.utils

class Constants {
    companion object {
        const val KEY_URL = "key_url"
        const val KEY_API_KEY = "key_api_key"
        const val KEY_TOKEN = "key_token"
        const val KEY_NAME = "key_name"
        const val KEY_PHONE = "key_phone"
        const val KEY_EMAIL = "key_email"
        const val KEY_ERROR_INTERFACE = "key_error_interface"
        const val KEY_COLOR = "key_color"
    }
}
