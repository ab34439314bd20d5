/*
 * Fetched messages split into two lists whose JSON keys differ from the Kotlin property names.
 */
package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

data class GetMessagesDataResponse(
    @SerializedName("entityNotifications") val entityMessages: ArrayList<Message>,
    @SerializedName("santanderNotifications") val santanderMessages: ArrayList<Message>
)
