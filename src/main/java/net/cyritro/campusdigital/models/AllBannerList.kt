/*
 * Holds three banner lists so they can be passed around as one value.
 */
package net.cyritro.campusdigital.models

import com.cyritro.templatesdk.models.Banner

data class AllBannerList(
    val bannerBenefits: List<Banner>,
    val santanderBanner: ArrayList<Banner>,
    val entityBanner: ArrayList<Banner>
) {
    /**
     * bannerBenefits is not checked, so a list holding only benefit banners still counts as empty.
     */
    fun isEmpty() = santanderBanner.size == 0 && entityBanner.size == 0

}
