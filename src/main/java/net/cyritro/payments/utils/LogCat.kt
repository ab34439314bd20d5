package net.cyritro.payments.utils

/**
 * This empty object serves only as the receiver for the d extension.
 */
object LogCat

// Logging is disabled; messages are discarded.
inline fun LogCat.d(tag: String?, message: String) {
}
