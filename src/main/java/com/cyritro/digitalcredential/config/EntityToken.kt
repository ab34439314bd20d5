/*
 * Immutable holder for the values of a token response; every field is nullable, so any of them may
 * be absent.
 */
package com.cyritro.digitalcredential.config

data class EntityToken(
  val accessToken: String?,
  val refreshToken: String?,
  val expiresIn: Int?,
  val refreshExpiresIn: Int?,
  val tokenType: String?,
  val idToken: String?,
  val notBeforePolicy: Int?,
  val scope: String?,
  val accessTokenExpiration: Int?
)
