/*
 * Hosts a ViewPager2 of banners above a progress indicator and advances it every PAGE_MILLIS while
 * an attached lifecycle is resumed. setData fills the banner list; build hands a copy to the
 * adapter, resets the indicator and tells the visibility listener. setLifecycleRegistry binds the
 * observer that starts and stops a main-thread handler loop. Taps travel from the adapter through
 * OnItemClickListener to the CarouselBannerListener. build must follow setData, because the
 * adapter sees the banners only at build time.
 */
package com.cyritro.templatesdk.view.custom.carrousel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.ViewPager2
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.Banner
import com.cyritro.templatesdk.view.adapter.CarrouselBannerAdapter

/**
 * A pager of banners that moves to the next one every few seconds while its lifecycle is resumed.
 * Call the setters, then setData and build.
 */
class CarrouselBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface SetVisibilityCarrouselView {
        fun setVisibility(visibility: Int)
    }

    interface OnItemClickListener {
        fun onItemClick(banner: Banner)
    }

    /**
     * Filled by setData and copied by build, so a later setData shows only after the next build.
     * The page callback also divides by its size.
     */
    private val banners = ArrayList<Banner>()
    private var carouselBannerListener: CarouselBannerListener? = null
    private var visibilityListener: SetVisibilityCarrouselView? = null
    private var lifecycle: Lifecycle? = null
    private val handler = Handler(Looper.getMainLooper())
    private val viewPager: ViewPager2
    private val indicator: CarrouselIndicatorProgress

    /**
     * Moves one page forward and wraps: with 3 pages, page 2 goes to (2 + 1) % 3 = 0. With zero or
     * one page it stays put, but it still reposts itself, so the loop runs until it is removed.
     */
    private val nextPage = object : Runnable {
        override fun run() {
            val count = viewPager.adapter?.itemCount ?: 0
            if (count > 1) viewPager.currentItem = (viewPager.currentItem + 1) % count
            handler.postDelayed(this, PAGE_MILLIS)
        }
    }

    /**
     * The first turn comes PAGE_MILLIS after each resume, and a pause removes the pending turn, so
     * pages do not move while paused.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> handler.postDelayed(nextPage, PAGE_MILLIS)
            Lifecycle.Event.ON_PAUSE -> handler.removeCallbacks(nextPage)
            else -> {}
        }
    }

    init {
        // Attaching to this view on inflation lets the findViewById calls below find the pager and
        // the indicator.
        LayoutInflater.from(context).inflate(R.layout.template_carrousel_banner, this, true)
        viewPager = findViewById(R.id.viewpager_carousel)
        indicator = findViewById(R.id.carousel_indicator)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Progress grows with the page. With 4 banners, page 0 shows (1 × MAX_PROGRESS) /
                // 4 and page 3 shows all of it, using integer division. coerceAtLeast(1) keeps an
                // empty list from dividing by zero.
                indicator.progress = (position + 1) * CarrouselIndicatorProgress.MAX_PROGRESS / banners.size.coerceAtLeast(1)
            }
        })
    }

    /** The page advances only while this lifecycle is resumed. */
    fun setLifecycleRegistry(lifecycle: Lifecycle) {
        // Detaches from any earlier lifecycle and drops a pending turn first, so a change of
        // lifecycle does not leave the loop posted twice.
        this.lifecycle?.removeObserver(lifecycleObserver)
        handler.removeCallbacks(nextPage)
        this.lifecycle = lifecycle
        lifecycle.addObserver(lifecycleObserver)
    }

    fun setCarouselBannerListener(listener: CarouselBannerListener) {
        carouselBannerListener = listener
    }

    fun setViewVisibilityListener(listener: SetVisibilityCarrouselView) {
        visibilityListener = listener
    }

    /**
     * With the benefit terms accepted the benefits' own banners show; otherwise the configuration's
     * benefit banners, which lead to the terms. The entity's banners show in both cases.
     */
    fun setData(
        termsAccepted: Boolean,
        santanderBanners: ArrayList<Banner>,
        entityBanners: ArrayList<Banner>,
        benefitsBanners: List<Banner>
    ) {
        // Replaces the list rather than appending. The benefit banners come first and the entity's
        // banners after them.
        banners.clear()
        banners.addAll(if (termsAccepted) santanderBanners else benefitsBanners)
        banners.addAll(entityBanners)
    }

    /** Shows the banners set last; with none the listener is told to hide the carousel. */
    fun build() {
        // The adapter gets its own copy of the list. The wrapper reads carouselBannerListener at
        // tap time, so that listener can also be set after build.
        viewPager.adapter = CarrouselBannerAdapter(context, ArrayList(banners), object : OnItemClickListener {
            override fun onItemClick(banner: Banner) {
                carouselBannerListener?.onItemClick(banner)
            }
        })
        // The indicator is shown only when there is something to page through, which needs two or
        // more banners.
        indicator.visibility = if (banners.size > 1) View.VISIBLE else View.GONE
        // Starts the indicator at the first page's share, the same value onPageSelected gives for
        // position 0.
        indicator.progress = CarrouselIndicatorProgress.MAX_PROGRESS / banners.size.coerceAtLeast(1)
        // The host hears GONE for an empty list and VISIBLE otherwise. Without a listener the
        // carousel's own visibility is left unchanged.
        visibilityListener?.setVisibility(if (banners.isEmpty()) View.GONE else View.VISIBLE)
    }

    companion object {
        /**
         * Both the page interval and the delay before the first turn after a resume.
         */
        private const val PAGE_MILLIS = 5000L
    }
}
