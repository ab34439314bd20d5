/*
 * Describes a terms-of-service record whose id, version, status flag and type are all nullable,
 * mutable and read by Gson.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class TermsOfService(
    @SerializedName("id")
    var id: String?,
    @SerializedName("version")
    var version: Int?,
    @SerializedName("status")
    var status: Boolean?,
    @SerializedName("type")
    var type: String?
)
