/*
 * Builds the invitation Flow from a stored request, token and API key. Both setRequest and
 * setParams must be called before execute.
 */
package net.cyritro.campusdigital.hid.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.data.request.GetHiDInvitationRequest
import net.cyritro.campusdigital.hid.domain.model.HIDInvitation
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository

class GetHIDInvitationUseCase @Inject constructor(
    private val repository: GetHIDInvitationRepository
) {

    /**
     * All three fields are lateinit, so execute throws UninitializedPropertyAccessException if
     * either setter was skipped.
     */
    private lateinit var request: GetHiDInvitationRequest
    private lateinit var token: String
    private lateinit var apikey: String

    fun setRequest(getHiDInvitationRequest: GetHiDInvitationRequest) {
        request = getHiDInvitationRequest
    }

    fun setParams(token: String, apikey: String) {
        this.token = token
        this.apikey = apikey
    }

    /**
     * The fields are read when execute is called, and the token gets a "Bearer " prefix: "abc"
     * becomes "Bearer abc".
     */
    fun execute(): Flow<ResultOf<HIDInvitation>> = repository.getHIDInvitation(
        token = "Bearer $token",
        apikey = apikey,
        request = request
    )
}
