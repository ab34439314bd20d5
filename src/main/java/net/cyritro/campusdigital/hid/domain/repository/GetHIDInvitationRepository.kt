package net.cyritro.campusdigital.hid.domain.repository

import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.data.request.GetHiDInvitationRequest
import net.cyritro.campusdigital.hid.domain.model.HIDInvitation

/**
 * The request type comes from the data layer, so this domain contract depends on that class;
 * results come back as a Flow of ResultOf.
 */
interface GetHIDInvitationRepository {
    fun getHIDInvitation(token: String,apikey: String, request: GetHiDInvitationRequest): Flow<ResultOf<HIDInvitation>>
}
