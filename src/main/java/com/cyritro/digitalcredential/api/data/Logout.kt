/*
 * Gson-parsed logout target with a type and a URL, both possibly null.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class Logout(
    @SerializedName("type")
    val type: String?,
    @SerializedName("url")
    val url: String?,
)
