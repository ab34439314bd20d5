/*
 * Connects a cancel request to the token refresh and cancel use cases and reports the outcome to
 * one CancelDataAssignmentListener. The arguments are stored in fields because the refresh path
 * finishes asynchronously and onGetCyritroTokenSuccess resends with them. cancelDataAssignment
 * must therefore run before any callback arrives. The access token is always read from the shared
 * AuthState at send time.
 */
package com.cyritro.digitalcredential.api.controller

import com.cyritro.digitalcredential.api.data.error.CancelDataAssignmentError
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.listeners.CancelDataAssignmentListener
import com.cyritro.digitalcredential.api.usecase.CancelDataAssignmentUseCase
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase
import net.openid.appauth.AuthState

/**
 * Sends the cancel request with the current access token. When AuthState reports the token needs a
 * refresh, it refreshes first and resumes in onGetCyritroTokenSuccess.
 */
class CancelDataAssignmentController(
    private val mCancelDataAssignmentUseCase: CancelDataAssignmentUseCase,
    private val mCyritroTokenUseCase: CyritroTokenUseCase,
    private val mAuthState: AuthState,
    private val mListener: CancelDataAssignmentListener
) : CyritroTokenUseCase.Listener, CancelDataAssignmentUseCase.Listener
{

    // Set on every call, so a second call made while a refresh is pending overwrites the values
    // the first call's resend will use.
    private lateinit var mApiKey: String
    private lateinit var mReasonOfLeaving: String

    fun cancelDataAssignment(
        reasonOfLeaving: String,
        apiKey: String
    ) {
        mReasonOfLeaving = reasonOfLeaving
        mApiKey = apiKey

        // An unauthorized state fails at once with LoginRequired and starts no request.
        if (mAuthState.isAuthorized) {
            if (mAuthState.needsTokenRefresh) {
                with(mCyritroTokenUseCase) {
                    // Registers before refreshing so the refresh result reaches this controller's
                    // callbacks.
                    registerListener(this@CancelDataAssignmentController)
                    refreshCyritroToken()
                }

            } else {
                mCancelDataAssignmentUseCase.run {
                    registerListener(this@CancelDataAssignmentController)
                    cancelDataAssignment(
                        accessToken = mAuthState.accessToken.toString(),
                        apiKey = mApiKey,
                        reasonOfLeaving = mReasonOfLeaving
                    )
                }
            }

        } else {
            mListener.onCancelDataAssignmentFailure(CancelDataAssignmentError.LoginRequired())
        }
    }

    // Reads the token from mAuthState here rather than receiving it from the refresh callback.
    override fun onGetCyritroTokenSuccess() {
        mCancelDataAssignmentUseCase.run {
            registerListener(this@CancelDataAssignmentController)
            cancelDataAssignment(
                accessToken = mAuthState.accessToken.toString(),
                apiKey = mApiKey,
                reasonOfLeaving = mReasonOfLeaving
            )
        }
    }

    // The refresh error is dropped, so every refresh failure reaches the listener as
    // LoginRequired.
    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
        mListener.onCancelDataAssignmentFailure(CancelDataAssignmentError.LoginRequired())
    }

    override fun onCancelDataAssignmentSuccess() {
        mListener.onCancelDataAssignmentSuccess()
    }

    // Use case errors pass through to the listener unchanged.
    override fun onCancelDataAssignmentFailure(error: CancelDataAssignmentError) {
        mListener.onCancelDataAssignmentFailure(error)
    }

}
