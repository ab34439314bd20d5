/*
 * Builds the configuration Flow from a token and API key, which setParams must store first.
 */
package net.cyritro.campusdigital.hid.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository

class GetHIDConfigurationUseCase @Inject constructor(
    private val repository: GetHIDConfigurationRepository
) {

    /**
     * lateinit, so calling execute before setParams throws UninitializedPropertyAccessException.
     */
    private lateinit var token: String
    private lateinit var apikey: String

    fun setParams(token: String, apikey: String) {
        this.token = token
        this.apikey = apikey
    }

    /**
     * The token is read as soon as execute is called, not when the Flow is collected, and it gets
     * a "Bearer " prefix: "abc" becomes "Bearer abc".
     */
    fun execute(): Flow<ResultOf<HIDConfiguration>> = repository.getHIDConfiguration(
        token = "Bearer $token",
        apikey = this@GetHIDConfigurationUseCase.apikey
    )
}
