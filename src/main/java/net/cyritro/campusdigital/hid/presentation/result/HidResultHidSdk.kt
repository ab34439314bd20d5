/*
 * A serializable failure from the HID SDK that carries the invitation code status through a
 * Bundle. The subclass chooses which error screen is shown.
 */
package net.cyritro.campusdigital.hid.presentation.result

import java.io.Serializable
import net.cyritro.campusdigital.hid.presentation.InvitationCodeStatus

sealed class HidResultHidSdk(
    val invitationCodeStatus: InvitationCodeStatus
) : Serializable {
    class ErrorInitSDKTryAgain(invitationCodeStatus: InvitationCodeStatus) :
        HidResultHidSdk(invitationCodeStatus)

    class ErrorContactUni(invitationCodeStatus: InvitationCodeStatus) :
        HidResultHidSdk(invitationCodeStatus)
}
