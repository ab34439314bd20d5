/*
 * Closed set of three singleton states, so a when over NFCStatus can be exhaustive without an else
 * branch.
 */
package net.cyritro.campusdigital.hid.presentation

sealed class NFCStatus {
    object NonExists : NFCStatus()
    object Enabled : NFCStatus()
    object NotEnabled : NFCStatus()
}
