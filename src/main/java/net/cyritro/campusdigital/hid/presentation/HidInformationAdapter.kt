/*
 * Shows the given list of card models as item_hid_info rows with label, number and an optional
 * release date. onBindViewHolder stores the holder it gets in a field and then calls setInfo,
 * which reads that field. The item count is always the size of the list passed in.
 */
package net.cyritro.campusdigital.hid.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.R

class HidInformationAdapter(
    private val cardsList: ArrayList<HidInfoCardModel>,
    private val context: Context
) : RecyclerView.Adapter<HidInformationAdapter.InfoHolder>() {

    /**
     * Holds the holder most recently given to onBindViewHolder; setInfo writes only to this one,
     * so it must be set before setInfo runs.
     */
    private lateinit var holder: InfoHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return InfoHolder(
            layoutInflater.inflate(
                R.layout.item_hid_info,
                parent,
                false
            )
        )
    }

    /**
     * getItemCount is the list size, so for an empty list this is never called and the check never
     * fails.
     */
    override fun onBindViewHolder(holder: InfoHolder, position: Int) {
        if (cardsList.isNotEmpty()) {
            this.holder = holder
            setInfo(position)
        }
    }

    //region setInfo
    private fun setInfo(position: Int) {
        // position comes straight from RecyclerView and is below cardsList.size.
        val hidCard = cardsList[position]

        holder.tvKeyLabel.text = hidCard.keyLabel
        holder.tvKeyNumber.text = hidCard.keyNumber
        // Holders are recycled, so visibility is set in both branches; a null date hides the row,
        // otherwise the release-date string and the date are joined with no separator added.
        hidCard.generationDate?.let {
            holder.tvDateGeneration.visibility = View.VISIBLE
            holder.tvDateGeneration.text =
                context.resources.getString(R.string.hid_key_release_date) + it
        } ?: run { holder.tvDateGeneration.visibility = View.GONE }
    }

    override fun getItemCount(): Int = cardsList.size

    //endregion

    class InfoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDateGeneration: AppCompatTextView = view.findViewById(R.id.tvDateGeneration)
        val tvKeyLabel: AppCompatTextView = view.findViewById(R.id.tvKeyLabel)
        val tvKeyNumber: AppCompatTextView = view.findViewById(R.id.tvKeyNumber)

    }

}
