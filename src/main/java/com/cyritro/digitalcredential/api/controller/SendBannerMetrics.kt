/*
 * Sends a banner metric for one banner ID by building every dependency on each call: a Retrofit
 * client, the current AuthState, a refresh-token handler and token use case, and the endpoint. It
 * then passes them to a new SendBannerMetricsController. That controller sends at once or
 * refreshes the token first.
 */
package com.cyritro.digitalcredential.api.controller

import android.content.Context

import com.cyritro.digitalcredential.api.endpoint.SendBannerMetricsEndpoint
import com.cyritro.digitalcredential.api.rest.SendBannerMetricsAPI
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase
import com.cyritro.digitalcredential.api.utils.RetrofitUtil
import com.cyritro.digitalcredential.config.AuthStateManager
import com.cyritro.digitalcredential.network.service.RefreshToken

class SendBannerMetrics(val context: Context) {

    fun sendBannerMetrics(bannerId: String) {
        val retrofitClient = RetrofitUtil.getRetrofitInstance(context)
        // The same AuthState instance goes to both the token use case and the controller.
        val authState = AuthStateManager.getInstance(context).current
        val refreshTokenHandler = RefreshToken(
            context,
            AuthStateManager.getInstance(context)
        )
        val cyritroTokenUseCase =
            CyritroTokenUseCase(
                authState,
                refreshTokenHandler
            )
        val sendBannerMetricsEndpoint = SendBannerMetricsEndpoint(retrofitClient.create(SendBannerMetricsAPI::class.java))
        // Nothing is kept or returned, so the caller gets no result, and a failed token refresh is
        // silently dropped.
        SendBannerMetricsController(
            cyritroTokenUseCase,
            sendBannerMetricsEndpoint,
            authState
        ).sendBannerMetrics(bannerId)
    }
}
