/*
 * Carries one support request type read from JSON; each field starts as an empty string but is
 * nullable, so Gson can overwrite it with null.
 */
package com.cyritro.templatesdk.models

import com.google.gson.annotations.SerializedName

class UserSupportTypeModel {
    @SerializedName("requestHelper")
    public var requestHelper: String? = ""

    @SerializedName("requestHelperHtml")
    public var requestHelperHtml: String? = ""

    @SerializedName("requestId")
    public var requestId: String? = ""

    @SerializedName("requestName")
    public var requestName: String? = ""
}
