/*
 * Wraps a list of WidgetsData so it can travel as one Parcelable. writeToParcel stores the count
 * and then each item, and Creator reads the count back and then that many items in the same order.
 */
package net.cyritro.campusdigital.models.widgets

import android.os.Parcel
import android.os.Parcelable

import net.cyritro.campusdigitalservices.data.WidgetsData

data class WidgetsListParcelable(val widgetsList: ArrayList<WidgetsData>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(widgetsList.size)
        for (widgetsData in widgetsList) {
            out.writeParcelable(widgetsData, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetsListParcelable> = Creator()
    }

    class Creator : Parcelable.Creator<WidgetsListParcelable> {
        override fun createFromParcel(parcel: Parcel): WidgetsListParcelable {
            // Must be read first to match the write order: a list of 3 comes back as count 3, then
            // three parcelables.
            val size = parcel.readInt()
            val itemsList = ArrayList<WidgetsData?>(size)
            for (item in 0 until size) {
                // This class's class loader is used to resolve WidgetsData while unparceling.
                itemsList.add(parcel.readParcelable<WidgetsData>(WidgetsListParcelable::class.java.classLoader))
            }
            // Items are taken as read, without a null check
            @Suppress("UNCHECKED_CAST")
            return WidgetsListParcelable(itemsList as ArrayList<WidgetsData>)
        }

        override fun newArray(size: Int): Array<WidgetsListParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
