/*
 * Maps the invitation response to the domain model, keeping only the code nested under
 * data.hid.invitation.
 */
package net.cyritro.campusdigital.hid.domain.model

import net.cyritro.campusdigital.hid.data.response.GetHIDInvitationResponse

fun GetHIDInvitationResponse.toDomain() =
    HIDInvitation(
        invitation = Invitation(
            code = data.hid.invitation.code
        )
    )
