/*
 * Gson-parsed OAuth settings: the scope plus the discovery, authorization, token, registration,
 * user-info and redirect URIs, each under its snake_case key.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses Kotlin nullability, so an absent key leaves null despite the String types.
 */
data class Oauth(
    @SerializedName("authorization_scope")
    val authorization_scope: String,
    @SerializedName("discovery_uri")
    val discovery_uri: String,
    @SerializedName("authorization_endpoint_uri")
    val authorization_endpoint_uri: String,
    @SerializedName("token_endpoint_uri")
    val token_endpoint_uri: String,
    @SerializedName("registration_endpoint_uri")
    val registration_endpoint_uri: String,
    @SerializedName("user_info_endpoint_uri")
    val user_info_endpoint_uri: String,
    @SerializedName("redirect_uri")
    val redirect_uri: String,
)
