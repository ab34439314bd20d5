/*
 * Holds extra details about a credential holder. Gson maps each JSON key named in an annotation to
 * its field.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and mutable, so a key absent from the JSON leaves that field null.
 */
data class Extrainfo(
    @SerializedName("entityRole")
    var entityRole: String?,
    @SerializedName("entityUserId")
    var entityUserId: String?,
    @SerializedName("faculty")
    var faculty: String?,
    @SerializedName("tuitionNumber")
    var tuitionNumber: String?,
    @SerializedName("photo")
    var photo: String?,
    @SerializedName("career")
    var career: String?,
    @SerializedName("payrollNumber")
    var payrollNumber: String?
) {
}
