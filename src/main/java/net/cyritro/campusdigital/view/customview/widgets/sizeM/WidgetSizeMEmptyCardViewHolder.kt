/*
 * ViewHolder for an empty size M widget slot; it binds nothing and only wraps the inflated root.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeM

import androidx.recyclerview.widget.RecyclerView

import net.cyritro.campusdigital.databinding.WidgetEmptyCardviewBinding

class WidgetSizeMEmptyCardViewHolder(binding: WidgetEmptyCardviewBinding) :
    RecyclerView.ViewHolder(binding.root)
