/*
 * Contract the fragment implements and hands to its view model: fetch triggers, progress toggle
 * and argument values.
 */
package net.cyritro.payments.features.paymentdetail.presentation

interface PaymentDetailInterface {

    fun getPaymentDetail(paymentReference: String?)

    fun getPaymentUrl(paymentReference: String?)

    fun setVisibilityProgress(showProgress: Boolean)
    val paymentReference: String?
    val needCallUrlPayment: Boolean
}
