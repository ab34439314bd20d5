package net.cyritro.campusdigitalservices.data.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A web widget's icon; only the "default" image address is read.
 */
@Parcelize
data class Icon(
    @SerializedName("default")
    val default: String
) : Parcelable
