/*
 * Fetches the user's messages and reports them to a GetMessagesListener as a map or as an error.
 * getMessages checks the AppAuth state first. Without authorization it fails at once with
 * LoginRequired; when the token needs a refresh it refreshes through CyritroTokenUseCase and
 * fetches from the refresh callback; otherwise it fetches straight away. Use-case callbacks go to
 * the listener, and a successful response is turned into a Map by a Gson round trip.
 */
package net.cyritro.campusdigital.domain.contoller

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase
import net.openid.appauth.AuthState
import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.message.GetMessagesResponse
import net.cyritro.campusdigital.domain.listeners.GetMessagesListener
import net.cyritro.campusdigital.domain.usecase.GetMessagesUseCase

class GetMessagesController(getMessagesUseCase: GetMessagesUseCase, cyritroTokenUseCase: CyritroTokenUseCase, authState: AuthState, listener: GetMessagesListener) : GetMessagesUseCase.Listener, CyritroTokenUseCase.Listener {
    private val mGetMessageUseCase = getMessagesUseCase
    private val mGetCyritroTokenUseCase = cyritroTokenUseCase
    private val mAuthState = authState
    private val mListener = listener
    private var mApiKey: String? = null

    fun getMessages() {
        if (!mAuthState.isAuthorized) {
            mListener.onGetMessagesFailure(GetMessagesError.LoginRequired())
        } else {
            if (mAuthState.needsTokenRefresh) {
                mGetCyritroTokenUseCase.registerListener(this)
                mGetCyritroTokenUseCase.refreshCyritroToken()
            } else {
                mGetMessageUseCase.registerListener(this)
                // The string template turns a null access token into the text "null".
                mGetMessageUseCase.getMessages(token = "${mAuthState.accessToken}")
            }
        }
    }

    override fun onGetCyritroTokenSuccess() {
        mGetMessageUseCase.registerListener(this)
        mGetMessageUseCase.getMessages(token = "${mAuthState.accessToken}")
    }

    /**
     * Any refresh failure is reported as LoginRequired, and the CyritroTokenError itself is not
     * passed on.
     */
    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
        mListener.onGetMessagesFailure(GetMessagesError.LoginRequired())
    }

    override fun getMessagesSuccess(response: GetMessagesResponse) {
        mListener.onGetMessagesSuccess(response.serializeToMap())
    }

    override fun getMessagesFailure(error: GetMessagesError) {
        mListener.onGetMessagesFailure(error)
    }

    val gson = Gson()

    /**
     * Reified O lets TypeToken capture the full generic target type at each call site. Numbers in
     * the resulting map come back as Double, so a field holding 3 reads as 3.0.
     */
    inline fun <I, reified O> I.convert(): O =
        gson.fromJson(gson.toJson(this), object : TypeToken<O>() {}.type)

    fun <T> T.serializeToMap(): Map<String, Any> {
        return convert()
    }
}
