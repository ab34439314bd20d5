/*
 * Describes one banner entry read from JSON by Gson, with each property filled from the key named
 * in its annotation.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * Only entityId and urlType are declared nullable.
 */
data class Banner(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("image") var image: String,
    @SerializedName("position") var position: Int,
    @SerializedName("url") var url: String,
    @SerializedName("entityId") var entityId: String?,
    @SerializedName("urlType") var urlType: String?
)
