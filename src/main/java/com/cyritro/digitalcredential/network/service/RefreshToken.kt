package com.cyritro.digitalcredential.network.service

import android.content.Context
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.config.AuthStateManager
import com.cyritro.digitalcredential.config.Configuration
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.NoClientAuthentication

/**
 * Refreshes the session's access token with its refresh token at the sign-in service. The given
 * AuthState is updated in place and then stored, so whoever holds it reads the new token.
 */
class RefreshToken(private val context: Context, private val authStateManager: AuthStateManager) {

    interface Listener {
        fun onRefreshTokenSuccess()
        fun onRefreshTokenFailure(error: CyritroTokenError)
    }

    fun refreshToken(authState: AuthState, listener: Listener) {
        val configuration = Configuration.getInstance(context)
        val authService = AuthorizationService(
            context,
            AppAuthConfiguration.Builder()
                .setConnectionBuilder(configuration.connectionBuilder)
                .build()
        )
        authState.performActionWithFreshTokens(
            authService,
            configuration.clientSecret?.let { ClientSecretPost(it) } ?: NoClientAuthentication.INSTANCE
        ) { accessToken, _, ex ->
            authService.dispose()
            authStateManager.replace(authState)
            when {
                accessToken != null -> listener.onRefreshTokenSuccess()
                // A failed connection or server answer may pass; a refused grant or a missing
                // refresh token ends the session.
                ex != null && ex.type == AuthorizationException.TYPE_GENERAL_ERROR ->
                    listener.onRefreshTokenFailure(
                        CyritroTokenError.Unknown(ex.code, ex.errorDescription ?: ex.toString())
                    )
                else -> listener.onRefreshTokenFailure(CyritroTokenError.LoginRequired())
            }
        }
    }
}
