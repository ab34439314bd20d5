/*
 * Retrofit interface that returns an unexecuted Call for the widget credential, authorised only by
 * the token sent as the Authorization header.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.widgets.widgetList.GetWidgetCredentialResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetWidgetCredentialAPI {
    @GET("campuspack-users/v3/api/widgets/credential")
    fun getWidgetCredential(
        @Header("Authorization") token: String,
        ): Call<GetWidgetCredentialResponse>
    }
