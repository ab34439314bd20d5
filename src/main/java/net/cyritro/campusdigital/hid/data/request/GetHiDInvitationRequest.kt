/*
 * Gson request body with one field, written under the JSON key deviceId.
 */
package net.cyritro.campusdigital.hid.data.request

import com.google.gson.annotations.SerializedName

data class GetHiDInvitationRequest(
    @SerializedName("deviceId")
    val deviceId: String
)
