package com.cyritro.templatesdk.view.custom.carrousel

import com.cyritro.templatesdk.models.Banner

/**
 * Told when the user taps a banner of a CarrouselBanner.
 */
interface CarouselBannerListener {
    fun onItemClick(banner: Banner)
}
