/*
 * Sends an invitation request for a token and API key and exposes the reply as a cold Flow that
 * emits one ResultOf. The response is mapped to HIDInvitation through safeCall, and upstream
 * exceptions are emitted as a FailureFactory failure rather than thrown.
 */
package net.cyritro.campusdigital.hid.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigital.domain.rest.HIDApi
import net.cyritro.campusdigital.hid.core.FailureFactory
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.core.safeCall
import net.cyritro.campusdigital.hid.data.request.GetHiDInvitationRequest
import net.cyritro.campusdigital.hid.domain.model.HIDInvitation
import net.cyritro.campusdigital.hid.domain.model.toDomain
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository

class GetHIDInvitationRepositoryImpl(
	private val apiService: HIDApi,
) : GetHIDInvitationRepository {
	override fun getHIDInvitation(
		token: String,
		apikey: String,
		request: GetHiDInvitationRequest,
	): Flow<ResultOf<HIDInvitation>> = flow {
		// Called again, with the same request, on each collection of the flow.
		val response = apiService.getHIDInvitation(token, apikey, request)
		emit(response.safeCall { it.toDomain() })
	}.catch { e ->
		emit(FailureFactory().handleException(e))
	}
}
