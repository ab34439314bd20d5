/*
 * Hooks to start HCE and receive a key as JSON or an int error code.
 */
package com.cyritro.templatesdk.domain.callback

import org.json.JSONObject

interface DigitalCredentialCallback {
    fun initHCE()
    fun onSaltoKeySuccess(key: JSONObject)
    fun onSaltoKeyFailure(errorCode: Int)
}
