package net.cyritro.campusdigital.view.customview.editingWidgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible

class EditingWidgetsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * EditingWidgetsRecyclerView implements this and registers itself with EditingWidgetsAdapter.
     * Drag starts and moves from the items reach it through that adapter.
     */
    interface OnItemDragListener {
        /**
         * Called when the [RecyclerView.ViewHolder] gets dragged via the provided drag handle.
         *
         * @param viewHolder The ViewHolder that is being dragged
         */
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)

        /**
         * Called when an item has been dragged far enough to trigger a move. This is called every time
         * an item is shifted, and **not** at the end of a "drop" event.
         *
         * @param fromPosition The initial adapter position of the item that has now been moved
         * @param toPosition The new adapter position of the item that is has now been moved
         */
        fun onItemMove(fromPosition: Int, toPosition: Int)
    }

    /**
     * The sort handle is shown only in edit mode. The item layout must contain
     * editing_widgets_item_sort_button, since it is looked up on every call.
     */
    fun setEdit(isEdit: Boolean) {
        val sortButton = findViewById<View>(R.id.editing_widgets_item_sort_button)

        if (isEdit) sortButton.visible() else sortButton.gone()
    }
}
