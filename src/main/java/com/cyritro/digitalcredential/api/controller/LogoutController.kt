/*
 * Runs the logout flow: doLogout picks tokens from the AuthState and asks LogoutUseCase to log
 * out, with this controller registered as its listener. On success the stored entity token is
 * cleared, and the rest of the cleanup depends on the identity provider type configured for the
 * API key. For "google", a CredentialLoginActivity is started, and the auth-state reset,
 * preference wipe and success callback run only when its internal logout handler fires. For any
 * other type, or on failure, the auth state is reset and stored preferences are wiped at once
 * before the listener is told.
 */
package com.cyritro.digitalcredential.api.controller

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

import com.cyritro.digitalcredential.api.data.error.LogoutError
import com.cyritro.digitalcredential.api.listeners.DoLogoutListener
import com.cyritro.digitalcredential.api.listeners.InternalLogoutHandler
import com.cyritro.digitalcredential.api.usecase.LogoutUseCase
import com.cyritro.digitalcredential.api.view.CredentialLoginActivity
import com.cyritro.digitalcredential.config.AuthStateManager
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.digitalcredential.config.EntityTokenManager

import net.openid.appauth.AuthState

/**
 * Controller for handle Logout process
 *
 * @param context current application [Context]
 * @param logoutUseCase Use case for connect to third-party API and manage logout service
 * @param authStateManager current [AuthStateManager] object
 * @param authState current application state
 * @param listener [DoLogoutListener] for notify application about logout status
 */
class LogoutController(
    context: Context,
    logoutUseCase: LogoutUseCase,
    authStateManager: AuthStateManager,
    authState: AuthState,
    listener: DoLogoutListener
) : LogoutUseCase.Listener {

    /**
     * Set by doLogout and read in the callbacks, so doLogout must run before either callback or
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var mApiKey: String
    private val mLogoutUseCase: LogoutUseCase = logoutUseCase
    private var mAuthStateManager: AuthStateManager = authStateManager
    private var mAuthState: AuthState = authState
    private val mListener: DoLogoutListener = listener
    private val mContext: Context = context

    /**
     * Requests the logout through [mLogoutUseCase], or reports that a login is required
     */
    fun doLogout(apiKey: String) {
        mApiKey = apiKey
        // With no token response there is nothing to revoke, so the failure is reported without
        // calling the use case.
        val lastTokenResponse = mAuthState.lastTokenResponse

        if (lastTokenResponse == null) {
            mListener.onLogoutFailure(LogoutError.LoginRequired())
        } else {
            // Registered before the request so the success or failure callback reaches this
            // controller.
            mLogoutUseCase.registerListener(this)
            val accessToken = mAuthState.accessToken
                ?: lastTokenResponse.accessToken!!
            val refreshToken = "${mAuthState.refreshToken}"
            mLogoutUseCase.doLogout(accessToken, refreshToken, mApiKey)
        }
    }

    override fun onLogoutSuccess() {
        val idpType = getIdpType()
        // The entity token is cleared before branching, so both provider paths lose it.
        EntityTokenManager.getInstance(mContext).clearToken()
        if (idpType == GOOGLE) {
            // The key and handler are set before the activity starts so it can find them on
            // launch.
            CredentialLoginActivity.setKey(mApiKey)
            CredentialLoginActivity.setInternalLogoutHandler(object : InternalLogoutHandler{
                override fun onInternalLogoutSuccess() {
                    mListener.onLogoutSuccess()
                    removePersistedData()
                    mAuthStateManager.replace(AuthState())
                }
            })
            val intent = Intent(mContext, CredentialLoginActivity::class.java)
            intent.putExtra(LOGOUT, 1)
            // Needed because mContext may not be an Activity, and Android requires a new task when
            // starting an activity from another context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        } else {
            mAuthStateManager.replace(AuthState())
            removePersistedData()
            mListener.onLogoutSuccess()
        }
    }

    private fun removePersistedData() {
        synchronized(Any()) {
            var sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
            // commit() writes these synchronously, while the config entry below uses apply() and
            // is written in the background.
            sharedPreferences.edit().putString("idp_name", "").commit()
            sharedPreferences.edit().putString("idp_selected", "").commit()
            sharedPreferences =
                mContext.getSharedPreferences("config", Context.MODE_PRIVATE)
            sharedPreferences.edit().putString("JSON_UNI_CONFIG", "").apply()
        }
    }

    private fun getIdpType(): String {
        // Yields "" when no provider or type is found, which sends onLogoutSuccess down the
        // non-google branch.
        return EntityConfiguration.getInstance(mContext).getIdp(mContext, mApiKey)?.type ?: ""

    }

    override fun onLogoutFailure(error: LogoutError) {
        // Local state is wiped even when the server logout fails, so the user ends up logged out
        // on the device either way.
        mAuthStateManager.replace(AuthState())
        removePersistedData()
        EntityTokenManager.getInstance(mContext).clearToken()
        mListener.onLogoutFailure(error)
    }

    companion object {
        const val GOOGLE = "google"
        const val LOGOUT = "LOGOUT"
    }
}
