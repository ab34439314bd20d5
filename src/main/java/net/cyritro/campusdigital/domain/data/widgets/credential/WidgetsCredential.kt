/*
 * Gson model for a credential: name parts, a photo string, a tuition number and an access-control
 * flag, each read from a JSON key of the same name.
 */
package net.cyritro.campusdigital.domain.data.widgets.credential

import com.google.gson.annotations.SerializedName

data class WidgetsCredential(
    @SerializedName("givenName")
    val givenName: String,
    
    @SerializedName("surnames")
    val surnames: String,
    
    @SerializedName("photo")
    val photo: String,
    
    @SerializedName("tuitionNumber")
    val tuitionNumber: String,
    
    @SerializedName("accessControl")
    val accessControl: Boolean,
)
