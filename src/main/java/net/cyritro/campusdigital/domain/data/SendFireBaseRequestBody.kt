/*
 * Wraps a Firebase token in a JSON body such as {"token": "abc"}, sent with the application/json
 * media type by SendFireBaseTokenController.
 */
package net.cyritro.campusdigital.domain.data

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

object  SendFireBaseRequestBody {

    fun createRequestBody(fireBaseToken : String):RequestBody{
        val jsonObject = JSONObject()
        jsonObject.put("token", fireBaseToken)
        return jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

}
