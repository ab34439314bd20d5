/*
 * Receives the outcome of a logout as a single success flag.
 */
package com.cyritro.templatesdk.listeners

interface LogoutListener {
    fun onLogout(success: Boolean)
}
