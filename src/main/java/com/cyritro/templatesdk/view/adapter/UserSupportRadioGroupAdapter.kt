/*
 * Shows support request types as single-choice radio rows and reports the chosen request id
 * through the listener given to setListener. The chosen position is kept in selected, and each
 * bind checks the button only at that position. A tap therefore updates selected and redraws every
 * row to clear the old check. clearSelected resets the choice and sends the listener an empty id.
 */
package com.cyritro.templatesdk.view.adapter

import android.content.res.ColorStateList
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView

import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserSupportTypeModel
import com.cyritro.templatesdk.view.fragment.usersupport.UserSupportFragment

class UserSupportRadioGroupAdapter(
    private val radioButtonList: List<UserSupportTypeModel>,
    private var radioButtonColor: Int,
) : RecyclerView.Adapter<UserSupportRadioGroupAdapter.RadioButtonViewHolder>(){

    /**
     * -1 means no row is selected. Any other value is the position of the checked row.
     */
    private var selected = -1
    private var listener: UserSupportFragment.SupportRequestTypeListener? = null

    class RadioButtonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val textTitle: TextView = itemView.findViewById(R.id.tv_title)
        val textDescription: TextView = itemView.findViewById(R.id.tv_description)
        val checkButton: RadioButton = itemView.findViewById(R.id.radio_buttton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioButtonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_row_user_support_radio_button, parent, false)
        return RadioButtonViewHolder(view)
    }

    override fun onBindViewHolder(holder: RadioButtonViewHolder, position: Int) {
        val item = radioButtonList[position]
        holder.textTitle.text = item.requestName
        // Helper text that is null, empty or only whitespace hides the description. Otherwise the
        // text is rendered as HTML, using the mode-flag API on Android N and later.
        if(item.requestHelper?.trim().isNullOrBlank())
            holder.textDescription.visibility = View.GONE
        else {
            holder.textDescription.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                holder.textDescription.text = Html.fromHtml(item.requestHelper, Html.FROM_HTML_MODE_LEGACY)
            else
                @Suppress("DEPRECATION")
                holder.textDescription.text = Html.fromHtml(item.requestHelper)
        }

        // Both the unchecked and the checked state map to radioButtonColor, so the button keeps
        // the same tint in either state.
        val colorState = ColorStateList(arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ), intArrayOf(
            radioButtonColor, radioButtonColor
        ))


        CompoundButtonCompat.setButtonTintList(holder.checkButton, colorState)
        holder.checkButton.isChecked = position == selected

        holder.itemView.setOnClickListener {
            // Tapping the row that is already checked does nothing, so the listener is not called
            // twice for the same choice.
            if(!holder.checkButton.isChecked) {
                selected = position
                listener?.let{
                    it.getSupportRequestType(item.requestId!!)
                }
                holder.checkButton.isChecked = true
                // A full refresh rebinds every row, which unchecks the previously selected row
                // based on selected.
                notifyDataSetChanged()
            }
        }
    }


    override fun getItemCount(): Int {
        return radioButtonList.size
    }

    fun clearSelected() {
        selected = -1
        listener?.let{
            it.getSupportRequestType("")
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: UserSupportFragment.SupportRequestTypeListener) {
        this.listener = listener
    }



}
