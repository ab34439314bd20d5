/*
 * Carries the two banner lists of an advertisements reply, each filled by Gson from its JSON key.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class GetAdvertisementsDataResponse(
    @SerializedName("entityBanners")
    val entityBanners: ArrayList<Banner>,
    @SerializedName("santanderBanners")
    val santanderBanners: ArrayList<Banner>
) {

}
