/*
 * Shows a list of payments as rows of the payments_list_item layout. Each row gets a concept, a
 * formatted amount, a currency label, a status badge and a date line; the date line's text,
 * colour, icon and the row background depend on the status and the expiration date.
 * updatePaymentList swaps in a new list and redraws every row. While a row is bound, its holder
 * sits in a shared field that all the private set helpers read, so those helpers only work when
 * called from onBindViewHolder after that field is set.
 */
package net.cyritro.payments.features.paymentslist.presentation.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import net.cyritro.payments.R
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.payments.features.paymentslist.domain.model.PaymentData
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentCurrencyUnitEnum
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentStatusEnum
import net.cyritro.payments.utils.Common
import net.cyritro.payments.utils.PaymentShowDateUtil

class PaymentListRecyclerViewAdapter(
    private val context: Context,
    private val paymentItemClick: PaymentItemClick
) :
    RecyclerView.Adapter<PaymentListRecyclerViewAdapter.PaymentItemHolder>() {
    /**
     * Replaced as a whole by updatePaymentList; it starts empty, so getItemCount is 0 until the
     * first update.
     */
    private var paymentList: List<PaymentData> = emptyList()
    /**
     * Overwritten on every onCreateViewHolder call with the row view that was just inflated.
     */
    private lateinit var cellViewItem: View
    /**
     * The holder being bound right now; every set helper writes into this row, not into a holder
     * passed as a parameter.
     */
    private lateinit var holder: PaymentItemHolder

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentItemHolder {
        cellViewItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.payments_list_item, parent, false)
        return PaymentItemHolder(cellViewItem)
    }

    override fun onBindViewHolder(holder: PaymentItemHolder, position: Int) {
        if (paymentList.isNotEmpty()) {
            // This must be assigned before setMessageContent, because the helpers reach the row's
            // views only through this field.
            this.holder = holder
            setMessageContent(position)
        }
    }

    fun updatePaymentList(paymentList: List<PaymentData>) {
        this.paymentList = paymentList
        // No diffing is done, so any change, even to one item, rebinds every visible row.
        notifyDataSetChanged()
    }

    private fun setMessageContent(position: Int) {
        val data = paymentList[position]
        holder.concept.text = data.concept
        holder.amount.text = getAmountText(data.amount, data.currency)
        // The label shows only when the currency equals the MXN constant's string form. VISIBLE is
        // set again here because a recycled row may have been hidden by an earlier bind.
        if (data.currency == PaymentCurrencyUnitEnum.MXN.toString()) {
            holder.currency.visibility = View.VISIBLE
            holder.currency.text = data.currency
        } else {
            holder.currency.gone()
        }
        setStatusText(data.status)
        setButtonToDetailListener(data.reference, data.status)
        setPaymentDate(data.expirationDate, data.paidAt, data.status)
    }

    private fun getAmountText(
        amount: String, currency: String
    ): String {
        // Note the argument order: currency comes before amount.
        return Common.getFormattedAmount(currency, amount, context)
    }

    private fun setButtonToDetailListener(
        reference: String,
        status: String?
    ) {
        // Pending and expired payments still need the payment URL to be requested
        val needCallUrlPayment =
            status == PaymentStatusEnum.PENDING.status || status == PaymentStatusEnum.EXPIRED.status
        // The row and its button fire the same callback. The listeners are replaced on each bind,
        // so a recycled row reports the reference of the item it now shows.
        holder.itemView.setOnClickListener {
            paymentItemClick.onClickPaymentItem(reference, needCallUrlPayment)
        }
        holder.buttonToDetail.setOnClickListener {
            paymentItemClick.onClickPaymentItem(reference, needCallUrlPayment)
        }
    }

    private fun setPaymentDate(
        expirationDate: String?, paymentDate: String?, status: String?
    ) {
        // Paid and processing rows always show the paid date, even if an expiration date exists.
        // Example: a PENDING row with a null or empty expirationDate falls through to the no-date
        // text.
        if (status == PaymentStatusEnum.PAID.status || status == PaymentStatusEnum.PROCESSING.status) {
            setPaymentPaidDate(paymentDate)
        } else if (expirationDate?.isNotEmpty() == true) {
            setExpirationDate(expirationDate)
        } else {
            setStatusNotHaveDateExpirationDate()
        }
    }

    private fun setExpirationDate(expirationDate: String) {
        // Gets the expiration label text, the day count and the expired flag, measured against
        // today's date.
        val dateExpirationFormat = PaymentShowDateUtil.getExpirationDate(
            expirationDate,
            context,
            LocalDate.now()
        )
        val expirationDay =
            " " + dateExpirationFormat.dateCount + " " + context.getString(R.string.payment_expires_days)
        val text: String = dateExpirationFormat.textExpiration + expirationDay
        val spannable = SpannableString(text)
        // The bold span runs from the end of textExpiration to the end of the string, so only the
        // count and the days suffix are bold. For example, if textExpiration has 10 characters,
        // indexes 10 up to the end are bold.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            dateExpirationFormat.textExpiration.length,
            text.length,
            0
        )
        val textColor: Int
        if (dateExpirationFormat.isExpired) {
            textColor = R.color.payment_list_expiration_Date_is_expired_text
            setItemBackground(true)
            val drawable = ContextCompat.getDrawable(
                context, R.drawable.ic_exclamation_date_is_expired
            )
            // setCompoundDrawables uses the drawable's own bounds, unlike the WithIntrinsicBounds
            // variant, so it needs explicit 50x50 pixel bounds to be drawn.
            drawable?.setBounds(0, 0, 50, 50)
            holder.expirationDate.setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )
        } else {
            textColor = R.color.payment_list_expiration_Date_is_not_expired_text
            setItemBackground(false)
            // Clears any expired icon that a recycled row may still carry from an earlier bind.
            holder.expirationDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        // textColor holds a colour resource id, which is turned into a colour value here.
        holder.expirationDate.setTextColor(context.getColor(textColor))
        holder.expirationDate.text = spannable
    }


    /**
     * Used when there is no expiration date, and also when a paid or processing payment has no
     * paidAt.
     */
    private fun setStatusNotHaveDateExpirationDate() {
        val text = context.getString(R.string.payment_expires_is_null)
        holder.expirationDate.text = text
        holder.expirationDate.setTextColor(context.getColor(R.color.payment_list_expiration_Date_is_not_expired_text))
        holder.expirationDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        setItemBackground(false)
    }

    /**
     * A null paidAt falls back to the no-date text rather than showing the paid label.
     */
    private fun setPaymentPaidDate(paidDate: String?) {
        if (paidDate != null) {
            val formattedDate = PaymentShowDateUtil.getPaidDate(paidDate)
            val text: String = context.getString(R.string.payment_is_paid) + " " + formattedDate
            holder.expirationDate.text = text
            holder.expirationDate.setTextColor(context.getColor(R.color.payment_list_expiration_Date_is_not_expired_text))
            holder.expirationDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            setItemBackground(false)
        } else {
            setStatusNotHaveDateExpirationDate()
        }
    }

    /**
     * Every date branch ends here, so each bind resets the row background; only the expired branch
     * passes true.
     */
    private fun setItemBackground(dateIsExpired: Boolean) {
        if (dateIsExpired) {
            holder.itemView.background = AppCompatResources.getDrawable(
                context, R.drawable.payment_list_item_is_expired_background
            )
        } else {
            holder.itemView.background = AppCompatResources.getDrawable(
                context, R.drawable.payment_list_item_is_not_expired_background
            )
        }
    }

    /**
     * PENDING and EXPIRED share both text and badge, and BLOCKED uses that badge with its own
     * text. A null or unknown status shows the processing text with the pending/expired badge, not
     * the processing badge.
     */
    private fun setStatusText(status: String?) {
        val statusText: String
        val drawableStatus: Drawable?
        if (status == PaymentStatusEnum.PAID.status) {
            statusText = context.getString(R.string.payment_status_paid)
            drawableStatus = AppCompatResources.getDrawable(
                context, R.drawable.payment_status_paid
            )
        } else if (status == PaymentStatusEnum.PENDING.status) {
            statusText = context.getString(R.string.payment_status_no_paid)
            drawableStatus = AppCompatResources.getDrawable(
                context, R.drawable.payment_status_pending_expired
            )
        } else if (status == PaymentStatusEnum.PROCESSING.status) {
            statusText = context.getString(R.string.payment_status_processing)
            drawableStatus = AppCompatResources.getDrawable(
                context, R.drawable.payment_status_processing
            )
        } else if (status == PaymentStatusEnum.BLOCKED.status) {
            statusText = context.getString(R.string.payment_status_blocked)
            drawableStatus = AppCompatResources.getDrawable(
                context, R.drawable.payment_status_pending_expired
            )
        } else if (status == PaymentStatusEnum.EXPIRED.status) {
            statusText = context.getString(R.string.payment_status_no_paid)
            drawableStatus = AppCompatResources.getDrawable(
                context, R.drawable.payment_status_pending_expired
            )
        } else {
            statusText = context.getString(R.string.payment_status_processing)
            drawableStatus = AppCompatResources.getDrawable(
                context, R.drawable.payment_status_pending_expired
            )
        }
        // The badge drawable is set as the status view's background, not as an icon.
        holder.status.background = drawableStatus
        holder.status.text = statusText
    }

    override fun getItemCount() = paymentList.size

    /**
     * Ids equal positions, so an item's id changes when the items before it shift.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Looks up the child views once when the holder is created, so binds do not repeat
     * findViewById.
     */
    class PaymentItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val concept: TextView = view.findViewById(R.id.payment_item_concept)
        val expirationDate: TextView = view.findViewById(R.id.payment_item_expirationDate)
        val amount: TextView = view.findViewById(R.id.payment_item_amount)
        val status: TextView = view.findViewById(R.id.payment_item_status)
        val buttonToDetail: ImageButton = view.findViewById(R.id.payment_list_item_button)
        val currency: TextView = view.findViewById(R.id.payment_item_currency)
    }

    /**
     * Gets the tapped payment's reference and whether its payment URL still has to be requested.
     */
    interface PaymentItemClick {
        fun onClickPaymentItem(reference: String, needCallUrlPayment: Boolean)
    }
}
