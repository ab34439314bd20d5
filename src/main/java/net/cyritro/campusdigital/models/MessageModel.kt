/*
 * Describes one message as Gson reads it from JSON, and it is Serializable so the whole object can
 * be written out or passed on.
 */
package net.cyritro.campusdigital.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.cyritro.campusdigital.domain.data.message.ButtonConfig
import net.cyritro.campusdigital.domain.data.message.EventDate
import net.cyritro.campusdigital.domain.data.message.Notification

data class MessageModel(
    @SerializedName("notification") val notification: Notification,
    @SerializedName("type") val type: String,
    @SerializedName("eventDate") var eventDate: EventDate?,
    @SerializedName("date") val date: String,
    @SerializedName("view") var view: Boolean,
    @SerializedName("id") val id: String,
    var isEntityMessage: Boolean,
    @SerializedName("buttonConfig") val buttonConfig: ButtonConfig?
) : Serializable
