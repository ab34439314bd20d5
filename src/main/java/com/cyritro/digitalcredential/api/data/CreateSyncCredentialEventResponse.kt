/*
 * Response whose only field is the payload read from the JSON key data.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class CreateSyncCredentialEventResponse(@SerializedName("data") var data : CreateSyncCredentialEventResponseData)
