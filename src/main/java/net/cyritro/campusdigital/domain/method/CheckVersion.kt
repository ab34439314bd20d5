/*
 * Offers a companion entry point that wires up a version check on each call. It builds a Retrofit
 * client from the context and wraps the created GetVersionAPI in CheckVersionEndpoint. That
 * endpoint goes to GetVersionUseCase and then to GetVersionController, which starts getVersion.
 * Results reach the caller's listener through a forwarding listener.
 */
package net.cyritro.campusdigital.domain.method

import android.content.Context

import net.cyritro.campusdigital.domain.RetrofitClient
import net.cyritro.campusdigital.domain.contoller.GetVersionController
import net.cyritro.campusdigital.domain.data.error.CheckVersionError
import net.cyritro.campusdigital.domain.endpoint.CheckVersionEndpoint
import net.cyritro.campusdigital.domain.listeners.CheckVersionListener
import net.cyritro.campusdigital.domain.rest.GetVersionAPI
import net.cyritro.campusdigital.domain.usecase.GetVersionUseCase

import retrofit2.Retrofit

interface CheckVersion {

    companion object {

        val FORCE_UPDATE_KEY = "FORCE_UPDATE"

        fun checkVersion(context: Context, applicationId: String, platform: String, version: String, listener: CheckVersionListener) {

            // A new client, endpoint, use case and controller are built on every call, and nothing
            // is kept between checks.
            val retrofit: Retrofit = RetrofitClient.getRetrofit(null, context)

            val endpoint = CheckVersionEndpoint(retrofit.create(GetVersionAPI::class.java))

            val gvuc = GetVersionUseCase(endpoint)

            GetVersionController(gvuc, object : CheckVersionListener {
                override fun onCheckVersionSuccess(response: Map<String, Any>) {
                    listener.onCheckVersionSuccess(response)
                }

                override fun onCheckVersionFailure(error: CheckVersionError) {
                    listener.onCheckVersionFailure(error)
                }

            }).getVersion(applicationId, platform, version)
        }

    }

}
