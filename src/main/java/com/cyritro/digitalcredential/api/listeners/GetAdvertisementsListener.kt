package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.GetAdvertisementsError

/**
 * Receives the advertisements response as a map ("result", "data" with "entityBanners" and
 * "santanderBanners") or a GetAdvertisementsError.
 */
interface GetAdvertisementsListener {
    fun onGetAdvertisementsSuccess(response: Map<String, Any>)
    fun onGetAdvertisementsFailure(error: GetAdvertisementsError)
}
