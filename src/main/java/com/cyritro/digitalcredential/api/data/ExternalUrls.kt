/*
 * Gson model holding the servicedesk, notifications and countries base URLs, each read from the
 * JSON key of the same name.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class ExternalUrls(
        @SerializedName("servicedeskBaseUrl")
        val servicedeskBaseUrl: String,
        @SerializedName("notificationsBaseUrl")
        val notificationsBaseUrl: String,
        @SerializedName("countriesBaseUrl")
        val countriesBaseUrl: String
)
