/*
 * Gson model that groups request types under an id and a name; the JSON key "requestTypes" fills
 * the customerRequestTypes list.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

class CustomerRequestTypeGroup(
        @SerializedName("groupId")
        val groupId: String,
        @SerializedName("groupName")
        val groupName: String,
        @SerializedName("requestTypes")
        val customerRequestTypes: List<CustomerRequestType>,
)
