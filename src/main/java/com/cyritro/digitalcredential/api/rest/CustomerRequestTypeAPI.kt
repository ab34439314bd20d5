/*
 * Retrofit declaration that GETs the grouped customer request types, sending every header the
 * caller puts in the map.
 */
package com.cyritro.digitalcredential.api.rest

import com.cyritro.digitalcredential.api.data.CustomerRequestTypeGroup
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CustomerRequestTypeAPI {

    @GET("coreplatform-servicedesk/campusapp/groupsRequestTypes")
    fun getCustomerRequestTypes(@HeaderMap headers: Map<String, String>): Call<List<CustomerRequestTypeGroup>>
}
