/*
 * A closed set of three Bluetooth states, each a singleton for exhaustive when checks.
 */
package net.cyritro.campusdigital.hid.presentation

sealed class BluetoothStatus{
    object NonExists : BluetoothStatus()
    object Enabled : BluetoothStatus()
    object NotEnabled : BluetoothStatus()
}
