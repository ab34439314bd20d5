/*
 * On each touch down, enables swiping of the carousel ViewPager2 only when the touch lands below
 * the height of the pager indicator layout. Touches in the band at the top go to this refresh
 * layout, and the carousel stays fixed.
 */
package net.cyritro.campusdigital.view.customview.message

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import net.cyritro.campusdigital.uin.R

class MessageSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val viewpager = findViewById<ViewPager2>(R.id.message_viewpager_carousel)
                val linearLayoutPagerIndicator =
                    findViewById<View>(R.id.carousel_banner_linearLayout)

                // Without the indicator the height is 0, so any touch with y above 0 enables
                // paging.
                val pagerIndicatorHeight = linearLayoutPagerIndicator?.height ?: 0
                // For example, with a 48 px indicator, a touch at y = 30 disables paging for that
                // gesture and one at y = 60 enables it.
                viewpager.isUserInputEnabled = ev.y > pagerIndicatorHeight

                // The down event is never intercepted here; later events of the gesture follow the
                // normal SwipeRefreshLayout logic.
                false
            }
            else -> super.onInterceptTouchEvent(ev)
        }
    }
}
