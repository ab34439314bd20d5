/*
 * Groups the configuration payload into four nested sections, each parsed by Gson from its
 * annotated JSON key.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these non-null fields reflectively, so a missing key can still leave one null.
 */
data class GetConfigDataResponsee(
    @SerializedName("oauth")
    val oauth: Oauth,
    @SerializedName("client")
    val client: Client,
    @SerializedName("santanderAdvantages")
    val santanderAdvantages: SanAdvantages,
    @SerializedName("externalApiThings")
    val externalApiThings: ExternalApiThings
) {

}
