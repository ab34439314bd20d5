/*
 * Lays widgets out on a four-span grid sized by each widget's size. Setting the adapter reads its
 * widget list, installs a GridLayoutManager that takes each item's span from that list, and posts
 * a one-time addition of WidgetItemDecoration. setActivity must be called before the posted block
 * runs, because the decoration needs the activity.
 */
package net.cyritro.campusdigital.view.customview.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetSize
import net.cyritro.campusdigital.view.adapter.WidgetsAdapter
import net.cyritro.campusdigitalservices.data.WidgetsData

class WidgetRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private lateinit var widgetList: List<WidgetsData>
    private lateinit var activity: Activity
    private var flagIsAddItemDecoration = false

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // The cast throws for null or for any adapter that is not a WidgetsAdapter. The span
        // lookup indexes this list.
        widgetList = (adapter as WidgetsAdapter).widgetsList
        setGridLayout()
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * Set different layout for the widgets with each kind of size (OCCUPATION_WIDGET_SIZE)
     * Add the WidgetItemDecoration once, posted to the view's message queue
     */
    private fun setGridLayout() {
        // Every setAdapter call replaces the layout manager with a new one.
        val mLayoutManger = GridLayoutManager(context, TOTAL_OCCUPATION)
        layoutManager = mLayoutManger
        mLayoutManger.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Large takes the full row of 4 spans, medium takes half, and anything else takes one
            // quarter.
            override fun getSpanSize(position: Int) = when (widgetList[position].size) {
                WidgetSize.widgetSizeLarge -> OCCUPATION_WIDGET_SIZE_L
                WidgetSize.widgetSizeMedium -> OCCUPATION_WIDGET_SIZE_M
                else -> OCCUPATION_WIDGET_SIZE_S
            }
        }

        // The flag stops repeated setAdapter calls from stacking decorations.
        post {
            if (!flagIsAddItemDecoration) {
                flagIsAddItemDecoration = true
                addItemDecoration(WidgetItemDecoration(activity))
            }
        }
    }

    companion object {
        private const val TOTAL_OCCUPATION = 4
        private const val OCCUPATION_WIDGET_SIZE_L = 4
        private const val OCCUPATION_WIDGET_SIZE_M = 2
        private const val OCCUPATION_WIDGET_SIZE_S = 1
    }
}
