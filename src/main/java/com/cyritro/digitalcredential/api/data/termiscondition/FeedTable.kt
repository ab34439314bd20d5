/*
 * Gson model of a terms feed: a header, a footer and the checkbox list, read from the JSON key
 * "checkbox".
 */
package com.cyritro.digitalcredential.api.data.termiscondition

import com.google.gson.annotations.SerializedName

data class FeedTable (
    @SerializedName("header"   ) val header   : Header,
    @SerializedName("footer"   ) val footer   : Footer,
    @SerializedName("checkbox" ) val checkboxModel : List<Checkbox>
)
