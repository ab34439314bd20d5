/*
 * Serializes a widget list into a JSON array with Gson and wraps it as an OkHttp request body with
 * an application/json media type.
 */
package net.cyritro.campusdigital.domain.data.widgets

import com.google.gson.Gson
import net.cyritro.campusdigitalservices.data.WidgetsData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object PutWidgetsRequestBody {
    
    fun createRequestBody(putWidgetsList: ArrayList<WidgetsData>): RequestBody {
        // An empty list yields the JSON text "[]".
        val jsonArray = Gson().toJson(putWidgetsList)
        return jsonArray.toRequestBody("application/json".toMediaTypeOrNull())
    }
}
