/*
 * Lists IdpKey entries as buttons and reports the tapped entry through
 * IdpSelectorAdapterInterface. Each row holds one CampusDigitalButton, which is configured on bind
 * with the entry's name and a click listener that passes the bound IdpKey back to callback.
 */
package com.cyritro.templatesdk.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.digitalcredential.api.data.IdpKey
import com.cyritro.templatesdk.R

import java.util.Locale

class IdpSelectorListAdapter(
    val callback: IdpSelectorAdapterInterface,
    val list: List<IdpKey>,
    private val buttonColor: Int,
    private val buttonTextColor: Int
) : RecyclerView.Adapter<IdpSelectorListAdapter.IdpViewHolder>() {

    class IdpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btn: CampusDigitalButton = itemView.findViewById(R.id.btn_idp_row)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdpViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_row_idp, parent, false)
        return IdpViewHolder(view)
    }

    override fun onBindViewHolder(holder: IdpViewHolder, position: Int) {
        val item = list[position]

        val btn = holder.btn

        // Only a lowercase first character is title-cased, using the default locale. For example,
        // "campus" becomes "Campus", while an empty name stays empty.
        val name = item.name.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        }

        // The listener captures this bind's item, so when a recycled row is rebound, its taps go
        // to the new entry.
        btn.configure(
            name,
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    callback.optionSelected(item)
                }
            },
            false,
            false
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Implemented by the host to receive the IdpKey whose button was tapped.
     */
    interface IdpSelectorAdapterInterface {
        fun optionSelected(value: IdpKey)
    }
}
