package com.cyritro.templatesdk.flow.listeners

/**
 * Told by the onboarding screen once the credential has been created.
 */
interface DigitalCredentialFlowShowCredentialListener {
    fun showCredential()
}
