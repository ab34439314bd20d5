package com.cyritro.digitalcredential.api.utils

import com.cyritro.digitalcredential.api.data.error.RetrofitResponseError
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import kotlin.io.readText

/**
 * Prefers the message and status from the JSON error body and falls back to the HTTP status line.
 */
fun <T> Response<T>.getResponseError(): RetrofitResponseError {
    val jsonObject = errorBody()?.charStream()?.readText()?.let {
        // An empty body or a body that is not JSON gives null, so the status line is used.
        return@let if (it.isNotEmpty()) {
            try {
                JSONObject(it)
            } catch (e: JSONException) {
                null
            }
        } else null
    }
    val (message, status) = if(jsonObject?.toString() != null){
        // Missing keys give an empty message and status -1.
        val message = jsonObject.optString(MESSAGE,"")
        val status = jsonObject.optInt(STATUS,-1)
        message to status
    }else{
        // For example, "Not Found" paired with 404.
        raw().message to raw().code
    }
    return RetrofitResponseError(errorMessage = message, errorCode = status)
}
