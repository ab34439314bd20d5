/*
 * Enumerates four access states, one of them the transitional ACTIVATING state.
 */
package net.cyritro.campusdigital.hid.presentation

enum class AccessStatus{
    ACTIVE,
    INACTIVE,
    PAUSED,
    ACTIVATING
}
