/*
 * Holds the event id that Gson reads from a JSON response body.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class CreateSyncCredentialEventResponseData(
    @SerializedName("eventId")
    var eventId: String
)
