/*
 * Label and value pair read by Gson; both may be null and can be reassigned.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class NewExtrainfo(
        @SerializedName("label")
        var label: String?,

        @SerializedName("value")
        var value: String?
)
