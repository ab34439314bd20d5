/*
 * Top-level string constants for currency codes and an opacity value.
 */
package net.cyritro.payments.utils

    const val USD: String = "USD"
    const val MXN: String = "MXN"
    const val OPACITY_3: String = "08"
