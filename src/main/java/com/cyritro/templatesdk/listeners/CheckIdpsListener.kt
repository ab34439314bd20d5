package com.cyritro.templatesdk.listeners

import com.cyritro.digitalcredential.api.data.error.GetEntityConfigError

/**
 * Result of DigitalCredentialTemplate.checkIdp: either the entity config could not be read, or
 * whether the IdP choice screen is needed (apiKey is the only idp's key when it is not).
 */
interface CheckIdpsListener {
    fun onGetEntityConfigFailure(error: GetEntityConfigError)
    fun shouldShowIdpScreen(result: Boolean, apiKey: String?)
}
