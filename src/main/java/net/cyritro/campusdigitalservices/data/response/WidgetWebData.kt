/*
 * Carries a widget's details and optional label, as Gson deserializes them, and lets the pair be
 * written to and read back from an Android Parcel. The parcel layout is the details first, then an
 * int presence flag, then the label only when the flag is 1. The Parcel constructor and
 * writeToParcel must keep this order in step. CREATOR routes unparceling through that constructor.
 */
package net.cyritro.campusdigitalservices.data.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

import net.cyritro.campusdigitalservices.templateinit.Details

data class WidgetWebData(
    @SerializedName("details")
    val details: Details,
    @SerializedName("label")
    val label: Label?
) :
    Parcelable {
    /**
     * Reads in the order writeToParcel wrote. A flag of 0 yields a null label with nothing more
     * read, and any other value reads a Label next.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<Details>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Label.CREATOR.createFromParcel(parcel)
    )

    /**
     * The flag is needed because Parcel has no null marker for an arbitrary object; without it the
     * reader could not tell whether label bytes follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        details.writeToParcel(parcel, flags)
        // Presence flag for the optional label
        if (label == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            label.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, meaning no special contents such as file descriptors are reported for this
     * object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetWebData> =
            object : Parcelable.Creator<WidgetWebData> {
                override fun createFromParcel(parcel: Parcel): WidgetWebData {
                    return WidgetWebData(parcel)
                }

                override fun newArray(size: Int): Array<WidgetWebData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
