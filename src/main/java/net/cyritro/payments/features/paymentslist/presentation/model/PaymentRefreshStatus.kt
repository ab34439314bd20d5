package net.cyritro.payments.features.paymentslist.presentation.model

/**
 *
 * Class to specify the state of the call between success, error or loading
 *
 * @property status [Status]: status between success, error or loading
 * @property data [T]: data of holds the status, may be null
 * @property error [Any]: error, may be null
 *
 * @see [Status]
 */
class PaymentRefreshStatus<T>
    (
    val status: Status,
    val data: T?,
    val error: Any?
) {
    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    /**
     * The factories keep the pairing: success and loading carry data and a null error, while error
     * carries null data. error needs T given explicitly, because no argument fixes it.
     */
    companion object {
        /**
         *
         * Call success
         *
         * @param [data][T]: data
         * @return [PaymentRefreshStatus]
         *
         * @see [Status]
         */
        fun <T> success(data: T?) = PaymentRefreshStatus(Status.SUCCESS, data, null)

        /**
         *
         * Call error
         *
         * @param [error][Any]: error
         * @return [PaymentRefreshStatus]
         *
         * @see [Status]
         */
        fun <T> error(error: Any?) = PaymentRefreshStatus<T>(Status.ERROR, null, error)

        /**
         *
         * Call loading
         *
         * @param [data][T]: data
         * @return [PaymentRefreshStatus]
         *
         * @see [Status]
         */
        fun <T> loading(data: T?) = PaymentRefreshStatus(Status.LOADING, data, null)
    }
}
