/*
 * Renders a payment's additional-data rows in a RecyclerView, with the payment total shown under
 * the last row. setResume is the entry point: it stores the coin, total and currency, keeps only
 * the entries whose display flag is true, and redraws the list. When no entry passes the filter,
 * one placeholder entry is inserted and onlyShowTotalAmount switches bound rows to a total-only
 * layout. EUR amounts put the coin after the number and other currencies put it first; the ISO
 * label is filled only for MXN.
 */
package net.cyritro.payments.features.paymentdetail.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.payments.databinding.ItemPaymentDetailBinding
import net.cyritro.payments.features.paymentdetail.data.response.ServerAdditionalDataResponse
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentCurrencyUnitEnum

class PaymentDetailAdapter(val context: Context) :
    RecyclerView.Adapter<PaymentDetailAdapter.PaymentDetailHolder>() {

    inner class PaymentDetailHolder(private val binding: ItemPaymentDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Picks one of two layouts for each row using the adapter-wide flag. Both paths set every
         * visibility they touch, because holders are recycled between positions and between
         * setResume calls.
         */
        fun bind(
            itemViewModel: ServerAdditionalDataResponse,
            position: Int,
            coin: String,
            totalAmount: String,
            currency: String,
            dataFilteredList: List<ServerAdditionalDataResponse>
        ) {

            // This flag belongs to the owning adapter instance and holds the value set by its
            // latest setResume call.
            if (onlyShowTotalAmount) {
                showOnlyTotalAmount(currency, totalAmount, coin)
            } else {
                showAdditionalDataAndTotalAmount(
                    itemViewModel,
                    position,
                    coin,
                    totalAmount,
                    currency,
                    dataFilteredList
                )
            }
        }

        private fun showAdditionalDataAndTotalAmount(
            itemViewModel: ServerAdditionalDataResponse,
            position: Int,
            coin: String,
            totalAmount: String,
            currency: String,
            dataFilteredList: List<ServerAdditionalDataResponse>
        ) {

            // These are shown again explicitly because a recycled holder may have had them hidden
            // by showOnlyTotalAmount.
            binding.txtDescription.visibility = View.VISIBLE
            binding.txtValue.visibility = View.VISIBLE
            binding.txtISO.visibility = View.VISIBLE
            binding.txtDescription.text = itemViewModel.label
            // For EUR, a value of 5 renders as "5 " followed by the coin; any other currency puts
            // the coin first, then a space and the value.
            if (currency == PaymentCurrencyUnitEnum.EUR.toString())
                binding.txtValue.text = "${itemViewModel.value} $coin"
            else
                binding.txtValue.text = "$coin ${itemViewModel.value}"

            binding.txtISO.text =
                if (currency == PaymentCurrencyUnitEnum.MXN.toString()) currency else ""

            // Only the last filtered row carries the total. With three rows, position 2 shows it,
            // and positions 0 and 1 hide lyTotal so a recycled holder does not keep a stale total.
            if (position == dataFilteredList.size - 1) {
                setTotalAmountText(currency, totalAmount, coin)
            } else {
                binding.lyTotal.visibility = View.GONE
            }
        }

        private fun setTotalAmountText(currency: String, totalAmount: String, coin: String) {
            binding.lyTotal.visibility = View.VISIBLE
            if (currency == PaymentCurrencyUnitEnum.EUR.toString())
                binding.txtTotal.text = "$totalAmount $coin"
            else
                binding.txtTotal.text = "$coin $totalAmount"

            // Set to an empty string for currencies other than MXN, so a recycled view does not
            // keep an earlier MXN code.
            binding.txtTotalISO.text =
                if (currency == PaymentCurrencyUnitEnum.MXN.toString()) currency else ""
        }

        private fun showOnlyTotalAmount(currency: String, totalAmount: String, coin: String) {
            binding.txtDescription.gone()
            binding.txtValue.gone()
            binding.txtISO.gone()

            setTotalAmountText(currency, totalAmount, coin)
            binding.lyTotal.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilt by each setResume call. The same list instance is handed to every holder so that
     * bind can tell which position is last.
     */
    private val dataFilteredList = mutableListOf<ServerAdditionalDataResponse>()
    private var coin: String = ""
    private var totalAmount: String = ""
    private var currency: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentDetailHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPaymentDetailBinding.inflate(layoutInflater, parent, false)
        return PaymentDetailHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentDetailHolder, position: Int) {
        holder.bind(
            dataFilteredList[position],
            position,
            coin,
            totalAmount,
            currency,
            dataFilteredList
        )
    }

    /**
     * Appends rather than replaces, so it depends on setResume clearing the list first. The
     * placeholder keeps the item count at one, which gives the total a row to appear in; the
     * placeholder's own fields are hidden in total-only mode.
     */
    private fun filterDisplay(data: List<ServerAdditionalDataResponse>) {
        data.forEach {
            if (it.display) {
                dataFilteredList.add(it)
            }
        }
        if (dataFilteredList.isEmpty()) {
            onlyShowTotalAmount = true
            dataFilteredList.add(addEmptyServerAdditionalDataResponse())
        } else {
            onlyShowTotalAmount = false
        }
    }

    fun setResume(
        data: List<ServerAdditionalDataResponse>,
        coin: String,
        totalAmount: String,
        currency: String
    ) {
        this.coin = coin
        dataFilteredList.clear()
        this.totalAmount = totalAmount
        this.currency = currency
        filterDisplay(data)
        // A full refresh is needed because the list contents and the shared coin, total and
        // currency fields can all change together.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataFilteredList.size
    }

    private fun addEmptyServerAdditionalDataResponse(): ServerAdditionalDataResponse {
        return ServerAdditionalDataResponse(true, "", 0.0)
    }

    private var onlyShowTotalAmount: Boolean = false
}
