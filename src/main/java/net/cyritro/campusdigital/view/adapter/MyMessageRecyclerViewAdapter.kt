package net.cyritro.campusdigital.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.domain.data.message.ButtonConfig
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.view.customview.message.CustomRippleDrawable
import net.cyritro.campusdigital.view.customview.message.SetMessageContent
import net.cyritro.campusdigital.view.utils.DateUtil
import net.cyritro.campusdigital.view.utils.DaysInTextFormat

/**
 * MyMessageRecyclerViewAdapter - Adapter to fill the [RecyclerView] with content messages info
 *
 */
class MyMessageRecyclerViewAdapter(
    private val messageList: ArrayList<MessageModel>,
    private val context: Context,
    private val messageItemClickListener: MessageItemClick
) : RecyclerView.Adapter<MyMessageRecyclerViewAdapter.MessageHolder>() {

    private val setMessageContent = SetMessageContent(context, null)

    /**
     * Assigned on every bind and read by setMessageContent and setCellView. Calling either before
     * the first onBindViewHolder throws UninitializedPropertyAccessException.
     */
    private lateinit var holder: MessageHolder

    /**
     * Event when start a new message cell
     *
     * @param parent: ViewGroup
     * @param viewType: Int
     * @return MessageHolder return the message cell view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.message_content_cell, parent, false)
        return MessageHolder(view)
    }

    /**
     * Bind the data information in each message cell
     *
     * @param holder: MessageHolder
     * @param position: Int
     */
    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        // With an empty list nothing is bound, so messageList[position] is never read out of
        // range.
        if (messageList.size != 0) {
            // Must be stored before setMessageContent runs, because the helpers read this field
            // and take no holder parameter.
            this.holder = holder
            setMessageContent(position)
        }
    }

    /**
     * Set the cell information from model message
     *
     * @param position index position from messageList
     */
    private fun setMessageContent(position: Int) {
        val model = messageList[position]

        holder.title.text = model.notification.title
        holder.contentMessage.text = model.notification.body
        // The whole-day gap between the message date and the current UTC time. DaysInTextFormat
        // turns that count into the text shown as the send date.
        val daysToCurrentDate = DateUtil.differenceBetweenDays(model.date, DateUtil.getCurrentDateTimeAccordingToUTC())
        holder.dateSend.text = DaysInTextFormat.getDateInString(daysToCurrentDate, context)

        /* Set logo Entity or Santander advantage */
        setMessageContent.setIconSantander(model.isEntityMessage, holder.iconSantanderBenefit)

        /* Set Data field */
        setMessageContent.setEventDate(
            model.eventDate,
            holder.layoutEventDate,
            holder.layoutEventTime,
            holder.eventTime,
            holder.eventDate
        )

        setCellView(model.view, model)
    }

    /**
     * Set information for the cell
     *
     * @param isView boolean value to set the layout (see or not to see)
     */
    private fun setCellView(isView: Boolean, model: MessageModel) {

        /* See the cell is different when is view or not view */
        if (isView) {
            holder.cellView.setBackgroundResource(R.drawable.message_view_notification_background)
            // The tag keeps the background resource id chosen for this cell.
            holder.cellView.tag = (R.drawable.message_view_notification_background)
        } else {
            // A not-viewed cell gets a ripple drawable, but its tag is still the plain not-viewed
            // resource id, so the tag does not always equal the drawable shown.
            holder.cellView.background = CustomRippleDrawable.getRippleNotViewNotification(context)
            holder.cellView.tag = (R.drawable.message_not_view_notification_background)
        }

        /* Action button when click the message cell */
        holder.cellView.setOnClickListener {
            messageItemClickListener.onClickMessageItem(model)
        }

        /* Check if have button in the message cell */
        model.buttonConfig?.let { buttonConfig ->
            holder.buttonContainerLayout.visibility = View.VISIBLE
            // Both branches set visibility because holders are reused. Without the GONE branch, a
            // button from an earlier message would stay visible.
            holder.button.text = buttonConfig.label
            holder.button.setOnClickListener {
                messageItemClickListener.onClickMessageButton(buttonConfig)
            }
        } ?: run {
            holder.buttonContainerLayout.visibility = View.GONE
        }
    }

    /**
     * Handle function to update the dataset from clear different list to the current message list
     *
     * @param messageList Current message list (ArrayList<MessageModel>) visible on the screen
     */
    fun updateMessageList(messageList: ArrayList<MessageModel>) {
        this.messageList.clear()
        this.messageList.addAll(messageList)
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Get the size of the dataset
     *
     * @return size of the message list
     */
    override fun getItemCount() = messageList.size

    /**
     * Use the position as the item id
     *
     * @param position: Int
     * @return Long
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Create the cell message
     *
     */
    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconSantanderBenefit: View = view.findViewById(R.id.message_icon_santander_benefits)
        val title: TextView = view.findViewById(R.id.message_title)
        val eventDate: TextView = view.findViewById(R.id.message_event_date)
        val eventTime: TextView = view.findViewById(R.id.message_Time)
        val layoutEventDate: View = view.findViewById(R.id.message_event_date_layout)
        val layoutEventTime: View = view.findViewById(R.id.message_event_time_layout)
        val contentMessage: TextView = view.findViewById(R.id.message_content)
        val dateSend: TextView = view.findViewById(R.id.message_date_send)
        val buttonContainerLayout: View = view.findViewById(R.id.message_button_container_layout)
        val button: Button = view.findViewById(R.id.messsage_button)
        val cellView: View = view.findViewById(R.id.message_cell_linearLayout)
    }

    /**
     * The host implements this to react to taps on a cell or on its optional button.
     */
    interface MessageItemClick {
        fun onClickMessageItem(message: MessageModel)

        fun onClickMessageButton(buttonConfig: ButtonConfig)
    }
}
