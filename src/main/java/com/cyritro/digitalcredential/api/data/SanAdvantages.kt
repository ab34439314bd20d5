/*
 * Aggregates one parsed payload: banner and interest lists, terms, a feed table and thank-you page
 * data, each bound by Gson to its JSON key.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName
import com.cyritro.digitalcredential.api.data.termiscondition.FeedTable

/**
 * The property name can change freely, but the key "benefictBanners" must match the JSON exactly.
 */
data class SanAdvantages(
    @SerializedName("benefictBanners")
    val benefitsBannerList: List<Banner>,
    @SerializedName("interests")
    val interestList: List<SanInterest>,
    @SerializedName("terms")
    val terms: Terms,
    @SerializedName("feedTable")
    val feedTable: FeedTable,
    @SerializedName("thankYouPage")
    val thankYouPage: ThankYouPage
)
