/*
 * Holds an error code with an optional description and reason, and turns the code into a localized
 * message. getDescriptionForErrorCode maps each known code constant to a string resource and
 * returns null for any other code. jsonString builds a JSON object: an explicit description wins
 * over the mapped text, and the reason is added as "detail" only when it is set. getReason ignores
 * the reason field and returns the mapped text for the code.
 */
package com.cyritro.templatesdk.view.utils

import android.content.Context
import com.cyritro.templatesdk.R
import org.json.JSONObject

class CustomError(var code: Int) {

    /**
     * Set only by the three-argument constructor; jsonString uses it in place of the text mapped
     * from the code.
     */
    private var  description: String? = null

    var reason: String? = null

    companion object {
        const val ERROR_CODE_COMMON_SERVER_ERROR = 0
        const val ERROR_CODE_CONNECTION_FAILURE = 1
        const val ERROR_CODE_NFC_DISABLED = 2
        const val ERROR_CODE_ROOTED_DEVICE = 4
        const val ERROR_CODE_NO_KEYS = 5
        const val ERROR_CODE_NO_EDIT_ALLOW_BY_UNI = 6
        const val ERROR_FORMAT_EMAIL_INCORRECT = 7
        const val ERROR_CODE_BLE_DISABLED = 405
        const val ERROR_CODE_LOCATION_NOT_ENABLED = 502

        const val ERROR_JSON_FIELD_CODE = "code"
        const val ERROR_JSON_FIELD_DESCRIPTION = "description"
        const val ERROR_JSON_FIELD_DETAIL = "detail"
    }

    /**
     * Leaves description null, so jsonString falls back to the text mapped from the code.
     */
    constructor(
        code: Int,
        reason: String?): this(code) {
        this.reason = reason
    }

    constructor(
        code: Int,
        description: String?,
        reason: String?): this(code) {
        this.reason = reason
        this.description = description
    }

    /**
     * Example: code 1 returns the connection-failure string even when reason holds other text; an
     * unmapped code returns null.
     */
    fun getReason(context: Context): String? {
        return getDescriptionForErrorCode(context, code)
    }

    fun jsonString(context: Context): String {
        // Example: CustomError(1, "timeout") gives code 1, the connection-failure string as
        // description and "timeout" as detail. Key order follows the HashMap, not the order
        // written here.
        val json = hashMapOf<String, Any?>(
            ERROR_JSON_FIELD_CODE to code,
            ERROR_JSON_FIELD_DESCRIPTION to (description ?: getDescriptionForErrorCode(context, code)),

        )

        // "detail" is left out entirely when reason is null.
        reason?.let { json[ERROR_JSON_FIELD_DETAIL] = it }

        return JSONObject(json).toString()
    }

    private fun getDescriptionForErrorCode(context: Context, errorCode: Int): String? {

        return when(errorCode) {
            ERROR_CODE_COMMON_SERVER_ERROR -> context.getString(R.string.error_dialog_default)
            ERROR_CODE_CONNECTION_FAILURE -> context.getString(R.string.error_dialog_conexion)
            ERROR_CODE_NFC_DISABLED -> context.getString(R.string.error_dialog_nfc_text)
            ERROR_CODE_NO_KEYS -> context.getString(R.string.error_body_salto_key)
            ERROR_CODE_ROOTED_DEVICE -> context.getString(R.string.error_dialog_rooted_text)
            ERROR_CODE_NO_EDIT_ALLOW_BY_UNI -> context.getString(R.string.error_dialog_edit_not_allowed)
            ERROR_FORMAT_EMAIL_INCORRECT -> context.getString(R.string.error_dialog_format_email_incorrect)
            ERROR_CODE_BLE_DISABLED -> context.getString(R.string.error_dialog_ble_text)
            ERROR_CODE_LOCATION_NOT_ENABLED -> context.getString(R.string.error_dialog_location_text)
            else -> null
        }

    }
}
