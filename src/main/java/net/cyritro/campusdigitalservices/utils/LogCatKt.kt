package net.cyritro.campusdigitalservices.utils

/**
 * Every call does nothing, but callers still evaluate the message argument before calling.
 */
fun LogCat.d(tag: String?, message: String) {
    // Debug output is intentionally disabled.
}
