/*
 * Sizes widget cards in a grid list and sets extra item offsets for them. On each getItemOffsets
 * call it finds the first recognised card inside the item view and overwrites that card's width
 * based on its medium or small label. It also gives small cards extra left or right offsets at
 * repeating positions. The widths and the extra margin are cached in fields that are refreshed
 * only when offsets for adapter position 0 are requested, so other positions reuse the last
 * values, which are 0 until then.
 */
package net.cyritro.campusdigital.view.customview.widgets

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetSize
import net.cyritro.campusdigital.view.customview.widgets.sizeM.WidgetSizeMCardView
import net.cyritro.campusdigital.view.customview.widgets.sizeS.WidgetSizeSCardView
import net.cyritro.campusdigital.view.utils.ScreenUtil

/**
 * The activity supplies the screen width and the dimension resources used for the sizes.
 */
class WidgetItemDecoration(private val activity: Activity) : RecyclerView.ItemDecoration() {

    /**
     * Pixel values cached by getItemOffsets and reused for every later item.
     */
    private var widgetMWidth = 0
    private var widgetSWidth = 0
    private var marginNeedToAdd = 0

    private data class TypeWidgetWithView(var widgetSize: String, var view: View?)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if(position == 0) {
            // The divisor rounds to the Int 2, so this is integer division. Example: a 1080 px
            // screen with _16sdp at 40 px gives (1080 - 120) / 2 = 480.
            widgetMWidth = (ScreenUtil.getScreenWidth(activity) - (activity.resources.getDimensionPixelOffset(
                R.dimen._16sdp
            ) * MAX_NUMBER_OF_WIDGET_SIZE_M_SPACING).roundToInt()) / MAX_NUMBER_WIDGET_SIZE_M_INT_ONE_ROW.roundToInt()
            // Two small cards plus one gap span a medium width; with the numbers above, (480 - 40)
            // / 2 = 220.
            widgetSWidth = (widgetMWidth - activity.resources.getDimensionPixelOffset(R.dimen._16sdp)) /
                    MAX_NUMBER_WIDGET_SIZE_M_INT_ONE_ROW.roundToInt()

            // The gap minus two _8sdp offsets, so it can be zero or negative; e.g. 42 - 2 * 20 =
            // 2.
            marginNeedToAdd = activity.resources.getDimensionPixelOffset(R.dimen._16sdp) - NUMBER_MARGIN_LEFT_AND_RIGHT_IN_RECYCLERVIEW.roundToInt() * activity.resources.getDimensionPixelOffset(R.dimen._8sdp)
        }

        /**
         * The cast assumes every item view is a ViewGroup. An item with no recognised card gets an
         * empty label, so no width change and none of the small-card offsets below.
         */
        val typeWidgetWithView = getChildCardView(view as ViewGroup)
        if(typeWidgetWithView.widgetSize == WidgetSize.widgetSizeMedium) {
            setWidgetWidth(typeWidgetWithView.view, widgetMWidth + marginNeedToAdd)
        }
        else if(typeWidgetWithView.widgetSize == WidgetSize.widgetSizeSmall) {
            setWidgetWidth(typeWidgetWithView.view, widgetSWidth + marginNeedToAdd)
        }

        if(position == 1) {
            outRect.right = marginNeedToAdd
        }

        /**
         * These assignments replace earlier values rather than add to them, and apply only to
         * small cards: positions 2, 6, 10 and so on get three margins on the right, 4, 8 and so on
         * get one on the right, and 5, 9 and so on get one on the left.
         */
        if(isPositionIndexNeedToAddMargin(position, POSITION_INDEX_2_WIDGETS_NEED_TO_ADD_MARGIN) && isWidgetSizeS(typeWidgetWithView)){
            outRect.right = 3 * marginNeedToAdd
        }
        else if(isPositionIndexNeedToAddMargin(position, POSITION_INDEX_4_WIDGETS_NEED_TO_ADD_MARGIN) && isWidgetSizeS(typeWidgetWithView)){
            outRect.right = marginNeedToAdd
        }
        else if(isPositionIndexNeedToAddMargin(position, POSITION_INDEX_5_WIDGETS_NEED_TO_ADD_MARGIN) && isWidgetSizeS(typeWidgetWithView)){
            outRect.left = marginNeedToAdd
        }
    }

    /**
     * Scans the direct children in order and stops at the first match. If a child matches more
     * than one check, the first check decides its label. A plain CardView counts as medium and is
     * looked up by a different id. If nothing matches, it returns an empty label and a null view.
     */
    private fun getChildCardView(groupView: ViewGroup): TypeWidgetWithView {
        var typeWidgetWithView = TypeWidgetWithView("", null)
        var view: View?
        var flag = false
        for(i in 0 until groupView.childCount) {
            if(flag) break
            view = groupView.getChildAt(i)
            if (view is WidgetSizeMCardView) {
                flag = true
                val widgetSizeMCardView = view.findViewById<View>(R.id.widget_cardView)
                typeWidgetWithView = TypeWidgetWithView(WidgetSize.widgetSizeMedium, widgetSizeMCardView)
            }
            else if(view is WidgetSizeSCardView) {
                flag = true
                val widgetSizeSCardView = view.findViewById<View>(R.id.widget_cardView_size_s)
                typeWidgetWithView = TypeWidgetWithView(WidgetSize.widgetSizeSmall, widgetSizeSCardView)
            }
            else if(view is CardView) {
                flag = true
                val cardView = view.findViewById<View>(R.id.widget_credential_cardView)
                typeWidgetWithView = TypeWidgetWithView(WidgetSize.widgetSizeMedium, cardView)
            }
        }

        return typeWidgetWithView
    }

    /**
     * Only FrameLayout or ConstraintLayout params receive the new width. Reassigning layoutParams
     * makes the view request a fresh layout.
     */
    private fun setWidgetWidth(view: View?, newWidth: Int) {
        if (view != null) {
            var params: ViewGroup.MarginLayoutParams? = null
            val layoutParams = view.layoutParams
            if(layoutParams is FrameLayout.LayoutParams) {
                params = layoutParams
            }
            else if(layoutParams is ConstraintLayout.LayoutParams) {
                params = layoutParams
            }
            if (params != null) {
                params.width = newWidth
            }
            view.layoutParams = params
        }
    }

    private fun isWidgetSizeS(typeWidgetWithView: TypeWidgetWithView): Boolean {
        return typeWidgetWithView.widgetSize == WidgetSize.widgetSizeSmall
    }

    /**
     * True when positionIndex is at least the target and differs from it by a multiple of
     * NEXT_POSITION. Example: 6 with target 2 walks 6, 2 and matches; 7 walks 7, 3 and fails. A
     * negative index such as RecyclerView.NO_POSITION never enters the loop.
     */
    private fun isPositionIndexNeedToAddMargin(
        positionIndex: Int,
        positionIndexNeedToAddMargin: Int
    ): Boolean {
        var index = positionIndex
        var flag = false
        while (index > positionIndexNeedToAddMargin - 1) {
            if(index == positionIndexNeedToAddMargin) flag = true
            index -= NEXT_POSITION
        }
        return flag
    }

    companion object {
        /**
         * These are Doubles and are turned into Int with roundToInt where they are used.
         */
        private const val MAX_NUMBER_OF_WIDGET_SIZE_M_SPACING = 3.0
        private const val MAX_NUMBER_WIDGET_SIZE_M_INT_ONE_ROW = 2.0
        private const val NUMBER_MARGIN_LEFT_AND_RIGHT_IN_RECYCLERVIEW = 2.0
        private const val POSITION_INDEX_2_WIDGETS_NEED_TO_ADD_MARGIN = 2
        private const val POSITION_INDEX_4_WIDGETS_NEED_TO_ADD_MARGIN = 4
        private const val POSITION_INDEX_5_WIDGETS_NEED_TO_ADD_MARGIN = 5
        private const val NEXT_POSITION = 4
    }
}
