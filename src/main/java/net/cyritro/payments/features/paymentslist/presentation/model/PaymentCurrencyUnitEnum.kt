package net.cyritro.payments.features.paymentslist.presentation.model

/**
 *
 * Enum of payment currency unit
 *
 * @property [currency][String]
 */
enum class PaymentCurrencyUnitEnum(val currency:String) {
    /**
     * currency holds the ISO 4217 code, matching the constant name.
     */
    MXN("MXN"),
    USD("USD"),
    EUR("EUR"),
    BRL("BRL")
}
