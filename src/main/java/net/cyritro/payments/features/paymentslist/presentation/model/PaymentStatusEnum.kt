package net.cyritro.payments.features.paymentslist.presentation.model

/**
 *
 * Enum of the payment status
 *
 * @property [status][String]
 */
enum class PaymentStatusEnum(val status:String) {
    /**
     * status holds the lowercase string form of each constant.
     */
    PAID("paid"),
    PENDING("pending"),
    PROCESSING("processing"),
    EXPIRED("expired"),
    BLOCKED("blocked"),
}
