/*
 * Shows a list of menu strings, one per row. A click on a row's item layout passes that row's
 * string to the given OnClickListener. setResume replaces the whole list with the caller's items
 * and redraws every row.
 */
package net.cyritro.campusdigital.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.fragment.menu.OnClickListener

class MenuAdapter(
        val context: Context,
        private val onClickListener: OnClickListener
) : RecyclerView.Adapter<MenuAdapter.MenuHolder>() {

    private val menuList = mutableListOf<String>()

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
    ) = MenuHolder(
            LayoutInflater.from(
                    parent.context
            ).inflate(
                    R.layout.item_menu, parent,
                    false
            )
    )

    override fun onBindViewHolder(
            holder: MenuHolder, position: Int
    ) {
        holder.view.findViewById<TextView>(R.id.txtCauses).text = menuList[position]
        // The click listener is set again on each bind, so it reads the entry at the position of
        // the latest binding.
        holder.view.findViewById<ConstraintLayout>(R.id.ly_item).setOnClickListener {
            onClickListener.onClick(menuList[position])
        }
    }

    fun setResume(menuList: List<String>) {
        // Copying into an owned list means later changes to the caller's list do not reach the
        // adapter until setResume is called again.
        this.menuList.clear()
        this.menuList.addAll(menuList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return menuList.size
    }

    class MenuHolder(
            v: View
    ) : RecyclerView.ViewHolder(v) {
        internal var view: View = v
    }

}
