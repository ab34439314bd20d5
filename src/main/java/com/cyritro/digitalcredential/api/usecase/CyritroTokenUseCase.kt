package com.cyritro.digitalcredential.api.usecase

import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.utils.BaseObservable
import com.cyritro.digitalcredential.network.service.RefreshToken
import net.openid.appauth.AuthState

/**
 * Refreshes the access token held by mAuthState and tells every registered listener the result.
 * Listeners read the new token from the same AuthState.
 */
class CyritroTokenUseCase(
    private val mAuthState: AuthState,
    private val mRefreshToken: RefreshToken
) : BaseObservable<CyritroTokenUseCase.Listener>() {

    fun refreshCyritroToken() {
        mRefreshToken.refreshToken(mAuthState, object : RefreshToken.Listener {
            override fun onRefreshTokenSuccess() {
                for (listener in listeners) {
                    listener.onGetCyritroTokenSuccess()
                }
            }

            override fun onRefreshTokenFailure(error: CyritroTokenError) {
                for (listener in listeners) {
                    listener.onGetCyritroTokenFail(error)
                }
            }
        })
    }

    interface Listener {
        /**
         * The access token has been refreshed.
         */
        fun onGetCyritroTokenSuccess()

        /**
         * The access token could not be refreshed.
         */
        fun onGetCyritroTokenFail(error: CyritroTokenError)
    }
}
