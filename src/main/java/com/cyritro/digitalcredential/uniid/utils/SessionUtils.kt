package com.cyritro.digitalcredential.uniid.utils

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.Base64
import java.util.Calendar

object SessionUtils {

    fun isTokenExpired(jwtToken: String): Boolean {
        // Divide el token JWT en sus tres partes (encabezado, carga útil, firma)
        val parts: List<String> = jwtToken.split(".")
        // A token without exactly three dot-separated parts counts as expired instead of failing
        // to decode.
        if (parts.size != 3) {
            return true
        }

        // Completa el relleno Base64 hasta un múltiplo de 4
        var payload: String = parts[1]
        // For example, a 10-character payload gets "==" to reach 12.
        while (payload.length % 4 != 0) {
            payload += "="
        }

        // Decodifica la carga útil del token JWT
        val decodedPayload: String = String(Base64.getDecoder().decode(payload), Charsets.UTF_8)

        // Convierte la carga útil decodificada en un objeto JSON
        val jsonObject = Gson().fromJson(decodedPayload, JsonObject::class.java)

        // Obtiene la fecha de expiración del token
        val expiration: String = jsonObject.get("exp").toString()

        // Compara la fecha de expiración con la fecha actual
        val currentTime: Long = Calendar.getInstance().timeInMillis
        // exp is in seconds since the epoch, and Calendar gives milliseconds. For example,
        // 1700000000 becomes 1700000000000.
        val expirationTime: Long = expiration.toLong() * 1000

        // Devuelve true si la sesión ha expirado
        return currentTime > expirationTime
    }

}
