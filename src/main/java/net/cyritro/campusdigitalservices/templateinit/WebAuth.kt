/*
 * Pairs a url with a byMeansOf string, both non-null. Gson reads it from JSON, and @Parcelize
 * makes it Parcelable.
 */
package net.cyritro.campusdigitalservices.templateinit

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebAuth (
    @SerializedName("byMeansOf") val byMeansOf: String,
    @SerializedName("url") val url: String
): Parcelable
