package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * Includes urls and api keys in a single object
 */
data class ExternalApiThings(
        @SerializedName("urls")
        val urls: ExternalUrls,
        @SerializedName("captchaApikey")
        val captchaApikey: String,
        @SerializedName("captchaApikeyAndroid")
        val captchaApikeyAndroid: String,
        @SerializedName("captchaApikeyIOS")
        val captchaApikeyIOS: String,
        @SerializedName("firebaseApikey")
        val firebaseApikey: String,
)
