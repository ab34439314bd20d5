/*
 * Builds HID use cases by hand: each function creates an HIDApi service from
 * RetrofitClient.getRetrofit(null, context), wraps it in a repository implementation and hands
 * that to the use case. Nothing is cached, so every call returns a new use case, repository and
 * service object.
 */
package net.cyritro.campusdigital.hid.core

import android.content.Context
import net.cyritro.campusdigital.domain.RetrofitClient
import net.cyritro.campusdigital.domain.rest.HIDApi
import net.cyritro.campusdigital.hid.data.GetHIDConfigurationRepositoryImpl
import net.cyritro.campusdigital.hid.data.GetHIDInvitationRepositoryImpl
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase

object HIDDependencyInjectionHelper {

    /**
     * The context is used only to obtain the Retrofit instance; this function and
     * getHIDInvitationUseCase differ only in which repository and use case they build.
     */
    fun getHIDConfigurationUseCase(context: Context): GetHIDConfigurationUseCase {
        val hidServices = RetrofitClient.getRetrofit(null, context).create(HIDApi::class.java)
        val hidConfigurationRepository: GetHIDConfigurationRepository = GetHIDConfigurationRepositoryImpl(hidServices)
        return GetHIDConfigurationUseCase(hidConfigurationRepository)
    }

    fun getHIDInvitationUseCase(context: Context): GetHIDInvitationUseCase {
        val hidServices = RetrofitClient.getRetrofit(null, context).create(HIDApi::class.java)
        val hidInvitationRepository: GetHIDInvitationRepository = GetHIDInvitationRepositoryImpl(hidServices)
        return GetHIDInvitationUseCase(hidInvitationRepository)
    }
}
