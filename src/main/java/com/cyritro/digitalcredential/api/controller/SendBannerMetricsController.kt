package com.cyritro.digitalcredential.api.controller

import com.cyritro.digitalcredential.api.data.SendBannerMetricsRequest
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.endpoint.SendBannerMetricsEndpoint
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase

import net.openid.appauth.AuthState

/**
 * Controller for handle Send Banner metrics request
 *
 * @param cyritroTokenUseCase for obtain cyritro token
 * @param sendBannerMetricsEndpoint data Endpoint
 * @param authState object which contains current application state
 */
class SendBannerMetricsController(
    cyritroTokenUseCase: CyritroTokenUseCase,
    sendBannerMetricsEndpoint: SendBannerMetricsEndpoint,
    authState: AuthState
) : CyritroTokenUseCase.Listener {

    /**
     * Kept because the refresh path sends from onGetCyritroTokenSuccess, which receives no
     * arguments.
     */
    lateinit var bannerId: String
    private val mSendBannerMetricsEndpoint: SendBannerMetricsEndpoint = sendBannerMetricsEndpoint
    private val mCyritroTokenUseCase: CyritroTokenUseCase = cyritroTokenUseCase
    private val mAuthState: AuthState = authState

    fun sendBannerMetrics(bannerId: String) {
        this.bannerId = bannerId
        // When not authorized, nothing is sent and no callback fires.
        if (mAuthState.isAuthorized) {
            if (mAuthState.needsTokenRefresh) {
                mCyritroTokenUseCase.registerListener(this)
                mCyritroTokenUseCase.refreshCyritroToken()
            } else {
                val authorizationToken = mAuthState.accessToken
                mSendBannerMetricsEndpoint.sendBannerMetrics(
                    "$authorizationToken",
                    bannerId,
                    SendBannerMetricsRequest("android")
                )
            }
        }
    }

    override fun onGetCyritroTokenSuccess() {
        // Read from mAuthState at callback time, not captured before the refresh started.
        val authorizationToken = mAuthState.accessToken
        mSendBannerMetricsEndpoint.sendBannerMetrics(
            "$authorizationToken",
            bannerId,
            SendBannerMetricsRequest("android")
        )
    }

    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
        //  When get Cyritro token fail do nothing
    }
}
