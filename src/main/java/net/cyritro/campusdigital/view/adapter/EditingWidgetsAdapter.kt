/*
 * Lists widget names for editing, and each row has a drag handle and an EditingWidgetsItem cell.
 * Touching a handle passes that row's holder to the listener set through setOnItemSortListener.
 * That listener is lateinit, so it must be set before any touch. Each bound cell is kept in
 * allItems so that setEdit can switch edit mode on every row at once, and a newly bound row reads
 * the current isEdit flag.
 */
package net.cyritro.campusdigital.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.customview.editingWidgets.EditingWidgetsItem
import net.cyritro.campusdigitalservices.data.WidgetsData

class EditingWidgetsAdapter(
        private var widgetList: List<WidgetsData>
) : RecyclerView.Adapter<EditingWidgetsAdapter.EditingWidgetsHolder>() {


    private val allItems: MutableList<EditingWidgetsItem> = ArrayList()
    private lateinit var mOnItemDragListener: EditingWidgetsItem.OnItemDragListener

    class EditingWidgetsHolder(v: View) : RecyclerView.ViewHolder(v) {
        val dragButton: View = v.findViewById(R.id.editing_widgets_item_sort_button)
        val textView: TextView = v.findViewById(R.id.editing_widgets_item_textView)
        val cell: EditingWidgetsItem = v.findViewById(R.id.editing_widgets_item_cell)
    }

    fun setOnItemSortListener(onItemDragListener: EditingWidgetsItem.OnItemDragListener) {
        mOnItemDragListener = onItemDragListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditingWidgetsHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.editing_widgets_item, parent, false)
        return EditingWidgetsHolder(view)
    }

    override fun onBindViewHolder(holder: EditingWidgetsHolder, position: Int) {
        if (widgetList.isNotEmpty())
            setWidgetContent(position, holder)
    }

    private fun setWidgetContent(position: Int, holder: EditingWidgetsHolder) {
        val item = widgetList[position]

        holder.textView.text = item.name
        // Returning false leaves the touch unconsumed, so the handle still gets its normal touch
        // handling after the drag starts.
        holder.dragButton.setOnTouchListener { v, event ->
            mOnItemDragListener.onStartDrag(holder)
            false
        }
        // A cell is added on every bind, so a recycled cell can appear in allItems more than once.
        // setEdit then just applies the same state to it again.
        allItems.add(holder.cell)
        holder.cell.setEdit(isEdit)
    }

    /**
     * Setting this replaces the list without notifying the adapter, so the caller must trigger the
     * redraw.
     */
    var widgetsList:List<WidgetsData>
    get() = widgetList
    set(value) {
        widgetList = value
    }

    private var isEdit = false

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        for (i in allItems) {
            i.setEdit(isEdit)
        }
    }

    override fun getItemCount() = widgetList.size

    override fun getItemId(position: Int) = position.toLong()


}
