/*
 * Shows a numeric badge on a bottom navigation menu item, reusing the item's existing
 * BadgeDrawable or creating one, and then styling it. The badge offsets scale with the size of the
 * first menu item, which is read once when this helper is constructed.
 */
package net.cyritro.campusdigital.view.customview.bottombar

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyritro.templatesdk.view.utils.Utils
import net.cyritro.campusdigital.R

class BottomNavigationViewBadge(
    private val context: Context,
    private val bottomNavigationView: BottomNavigationView
) {

    /**
     * The menu view is taken as the bar's first child, and its first item serves as the size
     * reference for every badge.
     */
    private val menuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
    private val itemView = menuView.getChildAt(0) as BottomNavigationItemView
    /**
     * These sizes are captured at construction, so if the bar has not been laid out yet they are 0
     * and both badge offsets become 0.
     */
    private val itemViewWidth = itemView.width
    private val itemViewHeight = itemView.height

    fun setBadgeWithNumber(numberMessage: Int, menuItemId: Int, activity: FragmentActivity) {
        // An existing badge is restyled in place; otherwise getOrCreateBadge attaches a new one,
        // and both paths get the same configuration.
        bottomNavigationView.getBadge(menuItemId)?.let {
            configureBadgeWithNumber(it, numberMessage, activity)
        } ?: run {
            val badge = bottomNavigationView.getOrCreateBadge(menuItemId)
            configureBadgeWithNumber(badge, numberMessage, activity)
        }
    }

    private fun configureBadgeWithNumber(
        badge: BadgeDrawable,
        numberMessage: Int,
        activity: FragmentActivity
    ) {
        badge.number = numberMessage
        // A zero count hides the badge; any other value, including a negative one, keeps it
        // visible.
        badge.isVisible = (numberMessage != 0)
        badge.maxCharacterCount = 4
        badge.badgeGravity = BadgeDrawable.BOTTOM_END
        // For example, an item 112 px tall gives a vertical offset of 14 px.
        badge.verticalOffset = (itemViewHeight / 8)
        // For example, a 240 px wide item gives 6 px when Utils.getInchesScreen returns under 5,
        // and 5 px otherwise.
        badge.horizontalOffset =
            if (Utils.getInchesScreen(activity) < 5f) itemViewWidth / 40 else itemViewWidth / 48
        badge.backgroundColor = ContextCompat.getColor(context, R.color.red_circle)
    }
}
