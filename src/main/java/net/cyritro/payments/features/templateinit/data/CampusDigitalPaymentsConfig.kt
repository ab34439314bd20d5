/*
 * Holds the values the payments screens need; the gateway type defaults to URL when omitted.
 */
package net.cyritro.payments.features.templateinit.data

data class CampusDigitalPaymentsConfig (
    val apiKey:String,
    val cyritroToken:String,
    val mainColor:String,
    val name: String,
    val paymentGatewayType: PaymentGatewayType = PaymentGatewayType.URL
)
