/*
 * Response holding a ResultResponse under result and a CreateKeyDataResponse under data.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class CreateKeyResponse (@SerializedName("result") var result : ResultResponse, @SerializedName("data") var data : CreateKeyDataResponse)
