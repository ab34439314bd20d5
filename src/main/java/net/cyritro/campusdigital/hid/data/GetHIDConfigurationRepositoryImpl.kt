/*
 * Requests the HID configuration for a token and API key as a cold Flow that emits one ResultOf.
 * Exceptions thrown upstream, including by the API call, are emitted as a failure from
 * FailureFactory instead of ending collection with an error.
 */
package net.cyritro.campusdigital.hid.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigital.domain.model.toDomain
import net.cyritro.campusdigital.domain.rest.HIDApi
import net.cyritro.campusdigital.hid.core.FailureFactory
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.core.safeCall
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository

class GetHIDConfigurationRepositoryImpl(
	private val apiService: HIDApi,
) : GetHIDConfigurationRepository {
	override fun getHIDConfiguration(
		token: String,
		apikey: String
	): Flow<ResultOf<HIDConfiguration>> = flow {
		// Runs again on each collection, because the flow is cold.
		val response = apiService.getHIDConfiguration(token, apikey)
		emit(response.safeCall { it.toDomain() })
	}.catch { e ->
		emit(FailureFactory().handleException(e))
	}
}
