package net.cyritro.campusdigitalservices.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The optional label of a web widget: a text and its colour as a hex string.
 */
data class Label(
    @SerializedName("text")
    val text: String,
    @SerializedName("color")
    val color: String
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Label> =
            object : Parcelable.Creator<Label> {
                override fun createFromParcel(parcel: Parcel): Label {
                    return Label(parcel)
                }

                override fun newArray(size: Int): Array<Label?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
