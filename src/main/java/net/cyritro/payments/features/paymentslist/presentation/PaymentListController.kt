/*
 * Sorts a list of payments into two buckets by comparing each entry's status string with the
 * values in PaymentStatusEnum. Paid entries go to one bucket. Pending, processing, expired and
 * blocked entries go to the other.
 */
package net.cyritro.payments.features.paymentslist.presentation

import net.cyritro.payments.features.paymentslist.domain.model.PaymentData
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentStatusEnum

class PaymentListController {
    private var paymentList: List<PaymentData> = listOf()
    private val paymentsPending: ArrayList<PaymentData> = ArrayList()
    private val paymentsPaid: ArrayList<PaymentData> = ArrayList()

    fun updatePaymentList(paymentList: List<PaymentData>) {
        this.paymentList = paymentList
        // Both buckets are cleared first, so each call replaces the previous split rather than
        // adding to it. A status that matches none of the five enum values ends up in neither
        // bucket, but it stays in the full list.
        paymentsPaid.clear()
        paymentsPending.clear()
        paymentList.forEach { paymentData ->
            when (paymentData.status) {
                PaymentStatusEnum.PENDING.status -> {
                    paymentsPending.add(paymentData)
                }
                PaymentStatusEnum.PROCESSING.status -> {
                    paymentsPending.add(paymentData)
                }
                PaymentStatusEnum.PAID.status -> {
                    paymentsPaid.add(paymentData)
                }
                PaymentStatusEnum.EXPIRED.status -> {
                    paymentsPending.add(paymentData)
                }
                PaymentStatusEnum.BLOCKED.status -> {
                    paymentsPending.add(paymentData)
                }
            }
        }
    }

    fun getAllPaymentsList() = paymentList
    /**
     * Hands out copies, so callers cannot change the internal buckets between updates.
     */
    fun getPaymentsPending() = paymentsPending.toList()
    fun getPaymentsPaid() = paymentsPaid.toList()
}
