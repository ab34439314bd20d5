/*
 * Receives the apiKey string of the idp that was selected.
 */
package com.cyritro.templatesdk.listeners

interface TemplateIdpListener {
    fun onIdpSelected(apiKey: String)
}
