/*
 * Holds a parsed message response, split into entity and santander lists read from the JSON keys
 * entityNotifications and santanderNotifications.
 */
package net.cyritro.campusdigital.models

import com.google.gson.annotations.SerializedName

data class MessagesDataResponse(
    @SerializedName("entityNotifications") var entityMessages: ArrayList<MessageModel>,
    @SerializedName("santanderNotifications") var santanderMessages: ArrayList<MessageModel>
)
