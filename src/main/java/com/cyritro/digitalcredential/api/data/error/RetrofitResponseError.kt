/*
 * Data class pairing an error message with its code; equality compares both fields.
 */
package com.cyritro.digitalcredential.api.data.error

data class RetrofitResponseError(
    val errorMessage: String,
    val errorCode: Int
)
