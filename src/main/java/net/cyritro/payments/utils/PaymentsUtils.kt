/*
 * Reports the payments library version name as a fixed string.
 */
package net.cyritro.payments.utils

object  PaymentsUtils {
    fun getPaymentsVersionName(): String = "2.3.0"
}
