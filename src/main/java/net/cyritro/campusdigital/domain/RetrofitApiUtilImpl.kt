/*
 * Implements every API call with the same per-call pipeline. It obtains a Retrofit from
 * RetrofitClient and reads the current AuthState. It wraps the Retrofit service in an endpoint,
 * wraps that in a use case and builds a token use case. It then hands all of it, with the caller's
 * listener, to a controller whose method starts the request. Nothing is cached between calls, so
 * each request uses the AuthState current at call time. No method returns a value; results go to
 * the listeners given to the controllers. The debt and HID widget calls also pass an API key.
 */
package net.cyritro.campusdigital.domain

import android.content.Context

import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase
import com.cyritro.digitalcredential.config.AuthStateManager
import com.cyritro.digitalcredential.network.service.RefreshToken
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey

import java.util.ArrayList

import net.openid.appauth.AuthState
import net.cyritro.campusdigital.domain.contoller.GetMessagesController
import net.cyritro.campusdigital.domain.contoller.GetWidgetCredentialController
import net.cyritro.campusdigital.domain.contoller.GetWidgetDebtsController
import net.cyritro.campusdigital.domain.contoller.GetWidgetHidController
import net.cyritro.campusdigital.domain.contoller.MarkAsViewedController
import net.cyritro.campusdigital.domain.contoller.PutWidgetsController
import net.cyritro.campusdigital.domain.contoller.SendFireBaseTokenController
import net.cyritro.campusdigital.domain.data.widgets.PutWidgetsRequestBody
import net.cyritro.campusdigital.domain.endpoint.GetMessagesEndpoint
import net.cyritro.campusdigital.domain.endpoint.GetWidgetCredentialEndpoint
import net.cyritro.campusdigital.domain.endpoint.GetWidgetDebtsEndpoint
import net.cyritro.campusdigital.domain.endpoint.GetWidgetHidEndpoint
import net.cyritro.campusdigital.domain.endpoint.MarkAsViewedEndpoint
import net.cyritro.campusdigital.domain.endpoint.PutWidgetsEndpoint
import net.cyritro.campusdigital.domain.endpoint.SendFirebaseTokenEndPoint
import net.cyritro.campusdigital.domain.listeners.GetMessagesListener
import net.cyritro.campusdigital.domain.listeners.GetWidgetCredentialListener
import net.cyritro.campusdigital.domain.listeners.GetWidgetDebtsListener
import net.cyritro.campusdigital.domain.listeners.GetWidgetHidListener
import net.cyritro.campusdigital.domain.listeners.MarkAsViewedListener
import net.cyritro.campusdigital.domain.listeners.PutWidgetsListener
import net.cyritro.campusdigital.domain.listeners.SendFireBaseListener
import net.cyritro.campusdigital.domain.rest.GetMessagesAPI
import net.cyritro.campusdigital.domain.rest.GetWidgetCredentialAPI
import net.cyritro.campusdigital.domain.rest.GetWidgetDebtsAPI
import net.cyritro.campusdigital.domain.rest.GetWidgetHidAPI
import net.cyritro.campusdigital.domain.rest.MarkAsViewedAPI
import net.cyritro.campusdigital.domain.rest.PutWidgetsAPI
import net.cyritro.campusdigital.domain.rest.SendFireBaseTokenAPI
import net.cyritro.campusdigital.domain.usecase.GetMessagesUseCase
import net.cyritro.campusdigital.domain.usecase.GetWidgetCredentialUseCase
import net.cyritro.campusdigital.domain.usecase.GetWidgetDebtsUseCase
import net.cyritro.campusdigital.domain.usecase.GetWidgetHidUseCase
import net.cyritro.campusdigital.domain.usecase.MarkAsViewedUseCase
import net.cyritro.campusdigital.domain.usecase.PutWidgetsUseCase
import net.cyritro.campusdigital.domain.usecase.SendFireBaseTokenUseCase
import net.cyritro.campusdigitalservices.data.WidgetsData

import retrofit2.Retrofit

/**
 * Open, so calls can be overridden. It holds only the context and rebuilds all collaborators on
 * each call.
 */
open class RetrofitApiUtilImpl(private val mContext: Context) : RetrofitApiUtil {

    override fun sendFireBaseToken(fireBaseToken: String, listener: SendFireBaseListener) {
        val retrofit = RetrofitClient.getRetrofit(null, mContext)
        // The same AuthState reference goes to both the token use case and the controller, so both
        // work on one state object.
        val authState = getAuthState(mContext)

        val point = SendFirebaseTokenEndPoint(
            retrofit.create(SendFireBaseTokenAPI::class.java)
        )

        val sfbtuc = SendFireBaseTokenUseCase(point)
        val cyritroTokenUseCase: CyritroTokenUseCase = getCyritroTokenUseCase(authState)
        // Unlike the other controllers, this one takes the AuthState before the token use case in
        // its argument order.
        val sendFireBaseToken = SendFireBaseTokenController(sfbtuc, authState, cyritroTokenUseCase, listener)
        sendFireBaseToken.sendFireBaseToken(fireBaseToken)
    }

    override fun getMessages(listener: GetMessagesListener) {
        val retrofit: Retrofit = RetrofitClient.getRetrofit(null, mContext)
        val authState = getAuthState(mContext)

        // Retrofit.create builds an implementation of GetMessagesAPI on each call; the endpoint
        // only wraps that service.
        val endpoint = GetMessagesEndpoint(
            retrofit.create(GetMessagesAPI::class.java)
        )

        // The endpoint and use case are rebuilt on every call, so no state carries over from an
        // earlier getMessages.
        val gmuc = GetMessagesUseCase(endpoint)
        val cyritroTokenUseCase: CyritroTokenUseCase = getCyritroTokenUseCase(authState)
        val missionsListController = GetMessagesController(gmuc, cyritroTokenUseCase, authState, listener)
        missionsListController.getMessages()
    }

    /**
     * The id is forwarded unchanged to the controller, and an empty string is not checked here.
     */
    override fun markAsViewed(id: String, listener: MarkAsViewedListener) {
        val retrofit = RetrofitClient.getRetrofit(null, mContext)
        val authState = getAuthState(mContext)

        val endpoint = MarkAsViewedEndpoint(
            retrofit.create(MarkAsViewedAPI::class.java)
        )

        val mavuc = MarkAsViewedUseCase(endpoint)
        val cyritroTokenUseCase: CyritroTokenUseCase = getCyritroTokenUseCase(authState)
        val markAsViewedController = MarkAsViewedController(mavuc, cyritroTokenUseCase, authState, listener)
        markAsViewedController.markAsViewed(id)
    }

    /**
     * Reads the same AuthStateManager current state that putWidgets and the widget getters read
     * directly, so both styles yield the same AuthState.
     */
    private fun getAuthState(context: Context): AuthState {
        return GetAuthState.getAuthState(context)
    }

    override fun putWidgets(putWidgetList: ArrayList<WidgetsData>, listener: PutWidgetsListener) {
        val retrofit = RetrofitClient.getRetrofit(null, mContext)
        val authState = AuthStateManager.getInstance(mContext).current

        val endpoint = PutWidgetsEndpoint(
            retrofit.create(PutWidgetsAPI::class.java)
        )

        val pwuc = PutWidgetsUseCase(endpoint)
        val cyritroTokenUseCase: CyritroTokenUseCase = getCyritroTokenUseCase(authState)
        val putWidgetController = PutWidgetsController(pwuc, cyritroTokenUseCase, authState, listener)
        // The list is converted into a request body before the controller sees it. An empty list
        // is passed on as is, with no check here.
        putWidgetController.putWidgetsList(PutWidgetsRequestBody.createRequestBody(putWidgetList))
    }

    override fun getWidgetCredential(listener: GetWidgetCredentialListener) {
        val retrofit = RetrofitClient.getRetrofit(null, mContext)
        val authState = AuthStateManager.getInstance(mContext).current

        val endpoint = GetWidgetCredentialEndpoint(
            retrofit.create(GetWidgetCredentialAPI::class.java)
        )

        val gwcuc = GetWidgetCredentialUseCase(endpoint)
        val cyritroTokenUseCase: CyritroTokenUseCase = getCyritroTokenUseCase(authState)
        val getWidgetCredentialController = GetWidgetCredentialController(gwcuc, cyritroTokenUseCase, authState, listener)
        getWidgetCredentialController.getWidgetsList()
    }

    /**
     * The debt and HID calls differ from the others in taking a fifth controller argument, the API
     * key.
     */
    override fun getWidgetDebts(listener: GetWidgetDebtsListener) {
        val retrofit = RetrofitClient.getRetrofit(null, mContext)
        val authState = AuthStateManager.getInstance(mContext).current

        val endpoint = GetWidgetDebtsEndpoint(
            retrofit.create(GetWidgetDebtsAPI::class.java)
        )

        val gwduc = GetWidgetDebtsUseCase(endpoint)
        val cyritroTokenUseCase: CyritroTokenUseCase = getCyritroTokenUseCase(authState)
        // When GetApiKey.getApikey returns null, an empty string is passed instead, so the
        // controller always receives a non-null key.
        val getWidgetDebtsController = GetWidgetDebtsController(gwduc, cyritroTokenUseCase, authState, listener, GetApiKey.getApikey(mContext) ?: "")

        getWidgetDebtsController.getWidgetsDebts()
    }

    override fun getWidgetHid(listener: GetWidgetHidListener) {
        val retrofit = RetrofitClient.getRetrofit(null, mContext)
        val authState = AuthStateManager.getInstance(mContext).current

        val endpoint = GetWidgetHidEndpoint(
            retrofit.create(GetWidgetHidAPI::class.java)
        )

        val gwhuc = GetWidgetHidUseCase(endpoint)
        val cyritroTokenUseCase: CyritroTokenUseCase = getCyritroTokenUseCase(authState)
        // Uses the same empty-string fallback for a missing API key as getWidgetDebts.
        val getWidgetHidController = GetWidgetHidController(gwhuc, cyritroTokenUseCase, authState, listener, GetApiKey.getApikey(mContext) ?: "")

        getWidgetHidController.getWidgetsHid()
    }

    /**
     * On every call, builds a new RefreshToken bound to the context and the AuthStateManager
     * singleton. It then pairs that with the AuthState snapshot the caller already read, rather
     * than reading the state again.
     */
    private fun getCyritroTokenUseCase(authState: AuthState): CyritroTokenUseCase {
        val refreshToken = RefreshToken(
            mContext,
            AuthStateManager.getInstance(mContext)
        )
        return CyritroTokenUseCase(authState, refreshToken)
    }


}
