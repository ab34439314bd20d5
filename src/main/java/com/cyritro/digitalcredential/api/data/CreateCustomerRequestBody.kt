/*
 * Request body sent as JSON, where Gson writes tokenRecaptcha under the key g-recaptcha-response.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * captchaType is the only nullable field, and by default Gson leaves out null fields when
 * serializing.
 */
data class CreateCustomerRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("message") val message: String,
    @SerializedName("subject") val subject: String,
    @SerializedName("requestTypeId") val requestTypeId: String,
    @SerializedName("app") val app: String,
    @SerializedName("g-recaptcha-response") val tokenRecaptcha: String,
    @SerializedName("captchaType") val captchaType: String?,
)
