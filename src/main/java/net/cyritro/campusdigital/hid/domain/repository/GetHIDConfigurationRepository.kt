/*
 * Declares where the HID configuration comes from, as a Flow of ResultOf values for a token and an
 * API key.
 */
package net.cyritro.campusdigital.hid.domain.repository

import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration

interface GetHIDConfigurationRepository {
    fun getHIDConfiguration(token: String, apikey: String): Flow<ResultOf<HIDConfiguration>>
}
