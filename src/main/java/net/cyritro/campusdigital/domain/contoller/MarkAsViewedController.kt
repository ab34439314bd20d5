/*
 * Marks one item as viewed for the signed-in user, with AuthState choosing the path. If the user
 * is not authorized, it reports LoginRequired. If the token is stale, it refreshes first and sends
 * afterwards. Otherwise it sends the request at once. Callbacks from both use cases come back to
 * this controller and go to the one MarkAsViewedListener, and the id field carries the item across
 * the refresh step.
 */
package net.cyritro.campusdigital.domain.contoller

import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase

import net.openid.appauth.AuthState
import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.domain.listeners.MarkAsViewedListener
import net.cyritro.campusdigital.domain.usecase.MarkAsViewedUseCase

class MarkAsViewedController(
        private val mMarkAsViewedUseCase: MarkAsViewedUseCase,
        private val mGetCyritroTokenUseCase: CyritroTokenUseCase,
        private val mAuthState: AuthState,
        private val mListener: MarkAsViewedListener
) : MarkAsViewedUseCase.Listener, CyritroTokenUseCase.Listener {


    /**
     * Stored before any branch so onGetCyritroTokenSuccess sends the request for the same item
     * once the refresh finishes.
     */
    private lateinit var id: String


    fun markAsViewed(id : String){
        this.id=id

        // An unauthorized state ends here with LoginRequired, and neither use case is called, so
        // this is the only callback for this call.
        if (!mAuthState.isAuthorized) {
            mListener.onMarkAsViewedFailure(MarkAsViewedError.LoginRequired())
        } else {
            // When needsTokenRefresh is true, the request waits until onGetCyritroTokenSuccess
            // runs.
            if (mAuthState.needsTokenRefresh) {
                mGetCyritroTokenUseCase.registerListener(this)
                mGetCyritroTokenUseCase.refreshCyritroToken()
            } else {
                mMarkAsViewedUseCase.registerListener(this)
                mMarkAsViewedUseCase.marAsViewed(mAuthState.accessToken.toString(),id)
            }
        }
    }

    /**
     * Reads mAuthState.accessToken only after the refresh has reported success, not a value taken
     * earlier, and pairs it with the id stored by markAsViewed.
     */
    override fun onGetCyritroTokenSuccess() {
        mMarkAsViewedUseCase.registerListener(this)
        mMarkAsViewedUseCase.marAsViewed(mAuthState.accessToken.toString(),id)
    }

    /**
     * Any refresh error is reported as LoginRequired; the CyritroTokenError itself is not passed
     * on.
     */
    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
       mListener.onMarkAsViewedFailure(MarkAsViewedError.LoginRequired())
    }

    /**
     * Both result callbacks pass straight to mListener, so the caller gets the use case's own
     * MarkAsViewedError unchanged.
     */
    override fun onMarkAsViewedSuccess() {
        mListener.onMarkAsViewedSuccess()
    }

    override fun onMarkAsViewedFailure(error: MarkAsViewedError) {
        mListener.onMarkAsViewedFailure(error)
    }

}
