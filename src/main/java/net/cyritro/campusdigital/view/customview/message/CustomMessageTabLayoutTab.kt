/*
 * Shrinks each tab of a TabLayout to the width of its text label and removes the tab's padding.
 * The tabs are read as LinearLayout children of the TabLayout's first child.
 */
package net.cyritro.campusdigital.view.customview.message

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

object CustomMessageTabLayoutTab {

    fun setIndicator(tabLayout: TabLayout) {
        val tabs = tabLayout.getChildAt(0) as LinearLayout

        val tabsCount = tabs.childCount
        for (j in 0 until tabsCount) {
            val tab = (tabs.getChildAt(j) as LinearLayout)

            tab.setPadding(0, 0, 0, 0)

            if (tab.width == 0) {
                // Measuring with 0 specs (UNSPECIFIED) gives the tab and its children a natural
                // size before layout.
                tab.measure(0, 0)
            }
            var textView: TextView? = null
            // If a tab holds several TextViews, the last one sets the width.
            for (i in 0 until tab.childCount) {
                if (tab.getChildAt(i) is TextView) {
                    textView = (tab.getChildAt(i) as TextView)
                }
            }
            // With no TextView the width is null, and the tab keeps its current layout width.
            var width: Int? = textView?.width
            // not laid out yet: measure to get the text width
            if (width == 0) {
                tab.measure(0, 0)
                width = textView?.measuredWidth
            }
            val params = tab.layoutParams as LinearLayout.LayoutParams
            params.width = width ?: params.width

            tab.layoutParams = params
            tab.invalidate()
        }
    }
}
