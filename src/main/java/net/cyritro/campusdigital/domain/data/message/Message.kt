/*
 * One message as Gson maps it; eventDate and buttonConfig are nullable because a message may lack
 * them.
 */
package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization of a Message succeeds only if Notification, EventDate and ButtonConfig are
 * also Serializable.
 */
data class Message(
    @SerializedName("notification") val notification: Notification,
    @SerializedName("type") val type: String,
    @SerializedName("eventDate") val eventDate: EventDate?,
    @SerializedName("date") val date: String,
    @SerializedName("view") val view: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("buttonConfig") val buttonConfig: ButtonConfig?
) : Serializable
