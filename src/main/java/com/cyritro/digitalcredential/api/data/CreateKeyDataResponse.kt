/*
 * Holds the list of Key objects found under the JSON key keys.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class CreateKeyDataResponse (@SerializedName("keys") var keys : List<Key>)
