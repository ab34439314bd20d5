/*
 * These are shared keys for JSON error bodies and HTTP request headers.
 */
package com.cyritro.digitalcredential.api.utils

// JSON
const val MESSAGE = "message"
const val STATUS = "status"

//Header Keys
const val APIKEY = "apikey"
const val BEARER = "Bearer "
const val AUTHORIZATION = "Authorization"
