/*
 * Gson-mapped message notification. It is Serializable, so it can be put into an Intent or a
 * Bundle.
 */
package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Notification(
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String
) : Serializable
