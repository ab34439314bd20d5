/*
 * Retrofit interface that PUTs a caller-built OkHttp RequestBody to the widgets endpoint, sent as
 * is without a converter, and parses the reply as a widgets list.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigitalservices.data.response.GetWidgetsListResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface PutWidgetsAPI {
    @PUT("campuspack-lite-project/api/widgets")
    fun putWidgetsAPI(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Call<GetWidgetsListResponse>
}
