/*
 * Shows setting options as rows with a title and a tinted icon, and reports the position of a
 * tapped enabled row through SettingSelectorListAdapterInterface. Each OptionSettingModel carries
 * a row's title, enabled flag and tint colour, and onBindViewHolder applies them and decides
 * whether the row is clickable.
 */
package com.cyritro.templatesdk.view.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.cyritro.templatesdk.R

class SettingSelectorListAdapter(
    val callback: SettingSelectorListAdapterInterface,
    val list: List<OptionSettingModel>
) : RecyclerView.Adapter<SettingSelectorListAdapter.OptionSettingViewHolder>() {
    class OptionSettingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val textTitle: TextView = itemView.findViewById(R.id.tv_title)
        val icon: ImageView = itemView.findViewById(R.id.item_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionSettingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_row_setting_selector, parent, false)
        return OptionSettingViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionSettingViewHolder, position: Int) {
        val item = list[position]
        holder.textTitle.text = item.title

        // The tint is a single-state ColorStateList, so item.color applies in every view state.
        ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(item.color))


        // Enabled rows are fully opaque and clickable. Disabled rows are drawn at half opacity and
        // have their click listener cleared, so a recycled row cannot keep the listener of an
        // earlier enabled item.
        if(item.status) {
            TextViewCompat.setTextAppearance(holder.textTitle, R.style.TextViewTitle)
            holder.itemView.alpha = 1f
            holder.itemView.setOnClickListener {
                callback.optionSelected(position)
            }
        } else {
            TextViewCompat.setTextAppearance(holder.textTitle, R.style.TextViewTitle)
            holder.itemView.alpha = 0.5f
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface SettingSelectorListAdapterInterface {
        /**
         * Receives the adapter position of the tapped row, which is an index into list.
         */
        fun optionSelected(value: Int)
    }

    /**
     * status true marks the row as selectable, and color is the colour int used to tint the icon.
     */
    class OptionSettingModel(
        val title: String,
        val status: Boolean,
        val color: Int
    )
}
