/*
 * Binds the two HID repository interfaces to their implementations for Hilt. Each is built around
 * the singleton HIDApi from NetworkModule and kept as one instance for the whole app.
 */
package net.cyritro.campusdigital.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import net.cyritro.campusdigital.domain.rest.HIDApi
import net.cyritro.campusdigital.hid.data.GetHIDConfigurationRepositoryImpl
import net.cyritro.campusdigital.hid.data.GetHIDInvitationRepositoryImpl
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    //HID
    @Provides
    @Singleton
    fun providesGetHIDConfigurationRepository(api: HIDApi): GetHIDConfigurationRepository {
        // Both repositories receive the same HIDApi instance, so they share one Retrofit and one
        // OkHttp client.
        return GetHIDConfigurationRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun providesGetHIDInvitationRepository(api: HIDApi): GetHIDInvitationRepository {
        return GetHIDInvitationRepositoryImpl(api)
    }
}
