/*
 * Gson model of an OAuth2-style token response whose keys are mostly snake_case, with one
 * hyphenated key and a camelCase accessTokenExpiration.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle a key missing from the JSON, which leaves its
 * property null.
 */
data class EntityTokenResponse(
    @SerializedName("access_token") var accessToken: String?,
    @SerializedName("refresh_token") var refreshToken: String?,
    @SerializedName("expires_in") var expiresIn: Int?,
    @SerializedName("refresh_expires_in") var refreshExpiresIn: Int?,
    @SerializedName("token_type") var tokenType: String?,
    @SerializedName("id_token") var idToken: String?,
    @SerializedName("not-before-policy") var notBeforePolicy: Int?,
    @SerializedName("scope") var scope: String?,
    @SerializedName("accessTokenExpiration") var accessTokenExpiration: Int?
)
