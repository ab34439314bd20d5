/*
 * Lists payment gateway kinds; URL, the only value, is the configuration default.
 */
package net.cyritro.payments.features.templateinit.data

enum class PaymentGatewayType {
    URL
}
