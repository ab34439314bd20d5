/*
 * Holds one key entry parsed by Gson: API key, name, alias, type, broker URL and end-session URL.
 * The properties are var, so they can be reassigned after parsing.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class IdpKey(
        @SerializedName("apikey")
        var apikey: String,

        @SerializedName("name")
        var name: String,

        @SerializedName("brokerUrl")
        var brokerUrl: String,

        @SerializedName("alias")
        var alias: String,

        @SerializedName("type")
        var type: String,

        @SerializedName("endSessionUrl")
        var endSessionUrl: String
)
