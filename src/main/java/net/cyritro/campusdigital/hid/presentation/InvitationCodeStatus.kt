/*
 * Sealed result of an invitation code check that can travel in a Bundle or Intent because it is
 * Serializable. Success carries only the code with empty error fields, while Error carries the
 * code, an error code and a message.
 */
package net.cyritro.campusdigital.hid.presentation

import java.io.Serializable

sealed class InvitationCodeStatus(
    var invitationCode: String,
    var errorCode: String,
    var messageError: String
) : Serializable {
    class Success(invitationCode: String) :
        InvitationCodeStatus(invitationCode, "", "")

    class Error(
        invitationCode: String,
        errorCode: String,
        messageError: String
    ) : InvitationCodeStatus(invitationCode, errorCode, messageError)
}
