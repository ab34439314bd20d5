/*
 * A RecyclerView whose rows can be reordered by dragging up or down. An ItemTouchHelper driven by
 * the private callback reports each shift to this view's onItemMove, which reorders the adapter's
 * widgetsList and notifies the adapter. Setting an EditingWidgetsAdapter registers this view as
 * its sort listener, so rows can start a drag through onStartDrag. Swiping is switched off.
 */
package net.cyritro.campusdigital.view.customview.editingWidgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.view.adapter.EditingWidgetsAdapter
import java.util.Collections

class EditingWidgetsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), EditingWidgetsItem.OnItemDragListener {

    /**
     * Property initializers run in declaration order before the init block, so the callback exists
     * when the helper is built from it.
     */
    private val dragSortCallback = ItemTouchHelperCallback(this)
    private val mItemTouchHelper: ItemTouchHelper

    init {
        itemAnimator = DefaultItemAnimator()
        mItemTouchHelper = ItemTouchHelper(dragSortCallback)
        mItemTouchHelper.attachToRecyclerView(this)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Only this adapter type gets the listener, and onItemMove casts to it, so drag reordering
        // requires an EditingWidgetsAdapter.
        if (adapter is EditingWidgetsAdapter) {
            adapter.setOnItemSortListener(this)
        }
    }

    private class ItemTouchHelperCallback(private val onItemDragListener: EditingWidgetsItem.OnItemDragListener) :
        ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            // Swipe flags are 0, so ItemTouchHelper never reports a swipe and onSwiped stays
            // empty.
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            onItemDragListener.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            // Returning false means ItemTouchHelper does not call onMoved, so the reorder happens
            // only through the listener call above.
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // NOT USED
        }
    }

    override fun onStartDrag(viewHolder: ViewHolder) {
        mItemTouchHelper.startDrag(viewHolder)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val adapter = adapter as EditingWidgetsAdapter
        // Adjacent swaps shift the items in between. Moving 1 to 3 swaps (1,2) then (2,3), and
        // moving 3 to 1 swaps (3,2) then (2,1).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(adapter.widgetsList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(adapter.widgetsList, i, i - 1)
            }
        }
        // A single move notification animates the item from its old position to the new one.
        adapter.notifyItemMoved(fromPosition, toPosition)
    }
}
