/*
 * Gson-mapped model of an entity's configuration: its id, name, country and type, its identity
 * providers and theme, and flags for BLE, NFC, QR, the campus app and Santander advantages.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * The "group" default for entityType applies only when this constructor is called from Kotlin;
 * because the type is nullable, callers must still handle a null value.
 */
data class GetEntityConfigResponseData(
    @SerializedName("ble") val ble: Boolean,
    @SerializedName("country") val country: String,
    @SerializedName("id") val id: String,
    @SerializedName("idps") val idps: List<IdpKey>,
    @SerializedName("name") val name: String,
    @SerializedName("nfc") val nfc: Boolean,
    @SerializedName("qr") val qr: Boolean,
    @SerializedName("campusAppEnabled") val campusAppEnabled: Boolean,
    @SerializedName("theme") val theme: Theme,
    @SerializedName("santanderAdvantages") val santanderAdvantages: Boolean,
    @SerializedName("entityType") val entityType: String? = "group"
)
