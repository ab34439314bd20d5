/*
 * Holds one entry's details, read from JSON by Gson under the key named in each @SerializedName.
 * It is passed between Android components as a Parcelable, with the parcel code generated by
 * @Parcelize.
 */
package net.cyritro.campusdigitalservices.templateinit

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import net.cyritro.campusdigitalservices.data.response.Icon

/**
 * method, authUrl, webKey and auth are var, so they can be replaced after parsing. They and
 * redirectUrl are internal to this module.
 */
@Parcelize
data class Details (
    @SerializedName("badge") val badge: Int,
    @SerializedName("description") val description: String?,
    @SerializedName("icon") val icon: Icon,
    @SerializedName("method") internal var method: String,
    @SerializedName("redirectUrl") internal val redirectUrl: String,
    @SerializedName("status") val status: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("authUrl") internal var authUrl: String?,
    @SerializedName("webKey") internal var webKey: String?,
    @SerializedName("auth") internal var auth: WebAuth?
): Parcelable
