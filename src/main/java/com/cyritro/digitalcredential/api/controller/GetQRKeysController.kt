/*
 * Fetches QR keys and returns only those for one provider. It follows the same authorize,
 * optionally refresh, then send flow as the other token-aware controllers, keeping the arguments
 * in fields for the resend after a refresh. Before reporting success, the response is filtered by
 * provider.
 */
package com.cyritro.digitalcredential.api.controller

import com.cyritro.digitalcredential.api.data.error.GetQRKeysError
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.data.qr.GetQRKeysResponse
import com.cyritro.digitalcredential.api.data.qr.QRProviders
import com.cyritro.digitalcredential.api.listeners.GetQRKeysListener
import com.cyritro.digitalcredential.api.usecase.GetQRKeysUseCase
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase
import net.openid.appauth.AuthState

open class GetQRKeysController(
    private val mGetQRKeysUseCase: GetQRKeysUseCase,
    private val mCyritroTokenUseCase: CyritroTokenUseCase,
    private val mAuthState: AuthState,
    private val mListener: GetQRKeysListener
) : CyritroTokenUseCase.Listener, GetQRKeysUseCase.Listener {

    /**
     * Set on every call and read again in the refresh and success callbacks, so getQRKeys must run
     * first.
     */
    private lateinit var mApiKey: String
    private lateinit var mProvider: QRProviders

    fun getQRKeys(apiKey: String, provider: QRProviders) {
        mApiKey = apiKey
        mProvider = provider

        if (mAuthState.isAuthorized) {
            if (mAuthState.needsTokenRefresh) {
                with(mCyritroTokenUseCase) {
                    registerListener(this@GetQRKeysController)
                    refreshCyritroToken()
                }

            } else {
                mGetQRKeysUseCase.run {
                    registerListener(this@GetQRKeysController)
                    getQRKeys(mAuthState.accessToken.toString(), mApiKey)
                }
            }

        } else {
            // Not authorized means an immediate LoginRequired, with no request sent.
            mListener.onFailure(GetQRKeysError.LoginRequired())
        }
    }

    override fun onGetCyritroTokenSuccess() {
        mGetQRKeysUseCase.run {
            registerListener(this@GetQRKeysController)
            getQRKeys(mAuthState.accessToken.toString(), mApiKey)
        }
    }

    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
        // Any refresh failure is reported as LoginRequired, and the original error is dropped.
        mListener.onFailure(GetQRKeysError.LoginRequired())
    }

    override fun onGetQRKeysSuccess(qrKeysResponse: GetQRKeysResponse?) {

        // Keeps entries whose provider string equals mProvider.toString(). A null response, null
        // data or null list makes the whole chain null.
        val providedKeys = qrKeysResponse?.data?.providedKeys
            ?.filter { it.provider == mProvider.toString() }

        // Covers both a null chain and a filter that matched nothing; each reports
        // NoKeyForThisProvider.
        if (providedKeys.isNullOrEmpty()) {
            mListener.onFailure(GetQRKeysError.NoKeyForThisProvider())

        } else {
            // Only the first matching entry is used. For example, if two entries match, the second
            // entry's keys are never reported.
            mListener.onSuccess(
                qrKeys = providedKeys[0].keys
            )
        }
    }

    override fun onGetQRKeysFailure(error: GetQRKeysError) {
        mListener.onFailure(error)
    }

}
