/*
 * Event timing and place of a message; start and end stay raw strings, so callers must parse them.
 */
package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EventDate(
    @SerializedName("allDay") val allDay: Boolean,
    @SerializedName("dateStart") val dateStart: String,
    @SerializedName("dateEnd") val dateEnd: String,
    @SerializedName("location") val location: String
) : Serializable
