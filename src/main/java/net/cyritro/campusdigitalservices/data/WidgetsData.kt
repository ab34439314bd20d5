package net.cyritro.campusdigitalservices.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One widget of the user's home grid. Gson reads it from the widget list and writes it back, with
 * a new order, when the grid is reordered.
 */
@Parcelize
data class WidgetsData(
    @SerializedName("key") val key: String,
    @SerializedName("name") val name: String,
    @SerializedName("serviceName") val serviceName: String,
    @SerializedName("order") val order: Int,
    @SerializedName("size") val size: String,
    @SerializedName("type") val type: String
) : Parcelable

/**
 * Returns a new list sorted by order, lowest first; the receiver is left as it is.
 */
fun List<WidgetsData>.sortByOrder(): ArrayList<WidgetsData> = ArrayList(sortedBy { it.order })
