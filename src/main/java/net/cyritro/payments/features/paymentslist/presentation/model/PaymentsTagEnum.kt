package net.cyritro.payments.features.paymentslist.presentation.model

import net.cyritro.payments.R

/**
 *
 * Enum from the Payments list tags.
 *
 * @property [position][Int]
 * @property [tagNameIdResource][Int]
 */
enum class PaymentsTagEnum(val position: Int, val tagNameIdResource: Int) {
    /**
     * Positions run 0 to 2 in declaration order.
     */
    PAYMENTS_PENDING(0, R.string.payment_status_pending),
    PAYMENTS_PAID(1, R.string.payment_status_paid),
    PAYMENTS_ALL(2, R.string.payment_list_all);

    companion object {
        /**
         *
         * This function gets the Int of the res of the tag that is wanted
         *
         * @param [position][Int]
         * @return [Int]?
         */
        fun findTagNameResourceWithPosition(position: Int): Int? {
            // A linear scan. Any unlisted position, such as -1 or 3, returns null.
            values().forEach {
                if (it.position == position) return it.tagNameIdResource
            }
            return null
        }
    }
}
