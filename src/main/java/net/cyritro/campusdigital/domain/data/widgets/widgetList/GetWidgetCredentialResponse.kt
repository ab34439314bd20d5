/*
 * Top-level Gson shape of the widget credential reply, pairing a result block with the data
 * object; the credential endpoint reads only data.details.
 */
package net.cyritro.campusdigital.domain.data.widgets.widgetList

import com.google.gson.annotations.SerializedName
import com.cyritro.digitalcredential.api.data.ResultResponse

data class GetWidgetCredentialResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: GetWidgetCredentialData
)
