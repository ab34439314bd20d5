/*
 * A serializable reader outcome, passed as an intent extra to choose the success screen or the
 * error screen.
 */
package net.cyritro.campusdigital.hid.presentation.result

import java.io.Serializable

sealed class HidResultReader : Serializable {
    class SuccessReader : HidResultReader()
    class ErrorReader : HidResultReader()
}
