/*
 * Exposes the credential library's operations to a host app and turns each typed result into a
 * call on the caller's listener, often as plain maps built by Gson. Most public methods build a
 * fresh chain of Retrofit API, endpoint, use case and sometimes controller, and start it. Most
 * server calls go through withAccessToken, which reads the current AuthState and either fails with
 * LoginRequired, passes the live access token on, or refreshes it first. Results are shared
 * through the companion: mainColor is set when a login succeeds, and userInf by getCredential and
 * the profile updates. createKey stores a key in default shared preferences that emitKey later
 * reads by the provider's name.
 */
package com.cyritro.digitalcredential.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyritro.digitalcredential.BuildConfig
import com.cyritro.digitalcredential.api.controller.CancelDataAssignmentController
import com.cyritro.digitalcredential.api.controller.CreateCustomerRequestController
import com.cyritro.digitalcredential.api.controller.GetQRKeysController
import com.cyritro.digitalcredential.api.controller.LogoutController
import com.cyritro.digitalcredential.api.controller.UpdateCredentialStatusController
import com.cyritro.digitalcredential.api.data.CreateCustomerRequestBody
import com.cyritro.digitalcredential.api.data.CreateKeyResponse
import com.cyritro.digitalcredential.api.data.CustomerRequestTypeGroup
import com.cyritro.digitalcredential.api.data.EntityTokenResponse
import com.cyritro.digitalcredential.api.data.GetAdvertisementsResponse
import com.cyritro.digitalcredential.api.data.GetUserDataResponse
import com.cyritro.digitalcredential.api.data.GetUserResponse
import com.cyritro.digitalcredential.api.data.KeysProvider
import com.cyritro.digitalcredential.api.data.TermsOfService
import com.cyritro.digitalcredential.api.data.error.CreateKeyError
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.data.error.EmitKeyError
import com.cyritro.digitalcredential.api.data.error.EntityTokenError
import com.cyritro.digitalcredential.api.data.error.GetAdvertisementsError
import com.cyritro.digitalcredential.api.data.error.GetCustomerRequestTypesError
import com.cyritro.digitalcredential.api.data.error.LoginError
import com.cyritro.digitalcredential.api.data.error.UpdateCredentialError
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.digitalcredential.api.data.qr.QRProviders
import com.cyritro.digitalcredential.api.endpoint.CancelDataAssignmentEndpoint
import com.cyritro.digitalcredential.api.endpoint.CreateCustomerRequestEndpoint
import com.cyritro.digitalcredential.api.endpoint.CreateKeyEndpoint
import com.cyritro.digitalcredential.api.endpoint.EntityTokenEndpoint
import com.cyritro.digitalcredential.api.endpoint.GetAdvertisementsEndpoint
import com.cyritro.digitalcredential.api.endpoint.GetCustomerRequestTypeEndpoint
import com.cyritro.digitalcredential.api.endpoint.GetQRKeysEndpoint
import com.cyritro.digitalcredential.api.endpoint.GetUserEndpoint
import com.cyritro.digitalcredential.api.endpoint.LogoutEndpoint
import com.cyritro.digitalcredential.api.endpoint.UpdateCredentialStatusEndpoint
import com.cyritro.digitalcredential.api.endpoint.UpdateUserEndpoint
import com.cyritro.digitalcredential.api.listeners.CancelDataAssignmentListener
import com.cyritro.digitalcredential.api.listeners.CreateCustomerRequestListener
import com.cyritro.digitalcredential.api.listeners.CreateKeyListener
import com.cyritro.digitalcredential.api.listeners.DigitalCredentialLoginListener
import com.cyritro.digitalcredential.api.listeners.DoLogoutListener
import com.cyritro.digitalcredential.api.listeners.EmitKeyListener
import com.cyritro.digitalcredential.api.listeners.GetAdvertisementsListener
import com.cyritro.digitalcredential.api.listeners.GetCredentialListener
import com.cyritro.digitalcredential.api.listeners.GetCustomerRequestTypeListener
import com.cyritro.digitalcredential.api.listeners.GetCyritroTokenListener
import com.cyritro.digitalcredential.api.listeners.GetQRKeysListener
import com.cyritro.digitalcredential.api.listeners.InternalLoginHandler
import com.cyritro.digitalcredential.api.listeners.UpdateCredentialListener
import com.cyritro.digitalcredential.api.listeners.UpdateCredentialStatusListener
import com.cyritro.digitalcredential.api.rest.CancelDataAssignmentAPI
import com.cyritro.digitalcredential.api.rest.CreateCustomerRequestApi
import com.cyritro.digitalcredential.api.rest.CreateKeyAPI
import com.cyritro.digitalcredential.api.rest.CustomerRequestTypeAPI
import com.cyritro.digitalcredential.api.rest.EntityTokenAPI
import com.cyritro.digitalcredential.api.rest.GetAdvertisementsAPI
import com.cyritro.digitalcredential.api.rest.GetQRKeysAPI
import com.cyritro.digitalcredential.api.rest.GetUserAPI
import com.cyritro.digitalcredential.api.rest.LogoutAPI
import com.cyritro.digitalcredential.api.rest.UpdateCredentialStatusAPI
import com.cyritro.digitalcredential.api.rest.UpdateUserAPI
import com.cyritro.digitalcredential.api.usecase.CancelDataAssignmentUseCase
import com.cyritro.digitalcredential.api.usecase.CreateCustomerRequestUseCase
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase
import com.cyritro.digitalcredential.api.usecase.EmitKeySaltoUseCase
import com.cyritro.digitalcredential.api.usecase.EntityTokenUseCase
import com.cyritro.digitalcredential.api.usecase.GetAdvertisementsUseCase
import com.cyritro.digitalcredential.api.usecase.GetCustomerRequestTypeUseCase
import com.cyritro.digitalcredential.api.usecase.GetQRKeysUseCase
import com.cyritro.digitalcredential.api.usecase.LogoutUseCase
import com.cyritro.digitalcredential.api.usecase.UpdateCredentialStatusUseCase
import com.cyritro.digitalcredential.api.utils.APIKEY
import com.cyritro.digitalcredential.api.utils.RetrofitUtil
import com.cyritro.digitalcredential.api.view.CredentialLoginActivity
import com.cyritro.digitalcredential.config.AuthStateManager
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.digitalcredential.config.EntityToken
import com.cyritro.digitalcredential.config.EntityTokenManager
import com.cyritro.digitalcredential.network.service.RefreshToken
import com.cyritro.digitalcredential.uniid.utils.CheckPassCodeAuthenticate
import com.cyritro.digitalcredential.uniid.utils.SessionUtils
import com.saltosystems.justinmobile.sdk.ble.JustinBle
import net.openid.appauth.AuthState
import retrofit2.Retrofit

/**
 * Entry point of the digital credential library. create() keeps the apiKey of the identity
 * provider the user signs in with; each call then works on the stored sign-in session
 * (AuthStateManager), refreshing its access token first when it is about to expire.
 */
class DigitalCredentialApi private constructor(
    private val mApiKey: String,
    private val mContext: Context
) {

    /**
     * A custom getter, so RetrofitUtil is asked again, with this object's context, on every read
     * instead of once at construction.
     */
    private val retrofit: Retrofit
        get() = RetrofitUtil.getRetrofitInstance(mContext)

    /**
     * Also a getter, so each method takes the manager at call time instead of keeping one from
     * construction.
     */
    private val authStateManager: AuthStateManager
        get() = AuthStateManager.getInstance(mContext)

    /**
     * Opens the sign-in flow. A device without a screen lock gets PassCodeRequiredError and no
     * flow. On success the entity's main colour becomes mainColor.
     */
    fun doLogin(listener: DigitalCredentialLoginListener) {
        // Checked first so that, on a device without a screen lock, no key or handler is set up
        // and no activity starts; the failure carries status 6.
        if (!CheckPassCodeAuthenticate.checkAuthenticate(mContext)) {
            listener.onFailure(
                LoginError.PassCodeRequiredError(PASS_CODE_REQUIRED, "The device has no screen lock")
            )
            return
        }
        // The key and handler reach CredentialLoginActivity through static setters and must be set
        // before startActivity, because the intent built below carries neither of them.
        CredentialLoginActivity.setKey(mApiKey)
        CredentialLoginActivity.setInternalLoginHandler(object : InternalLoginHandler {
            override fun onInternalLoginSuccess(accessToken: String?) {
                // Stored in the companion, so every instance and any caller reading mainColor sees
                // the colour of the latest successful login.
                mainColor = EntityConfiguration.getInstance(mContext).themeJSON.optString("mainColor")
                // The token goes in a one-entry map under "accessToken"; the handler receives a
                // String?, so the value may be null.
                listener.onSuccess(mapOf("accessToken" to accessToken))
            }

            override fun onInternalLoginFailure(message: String?) {
                // Every sign-in failure gets status -1, and a null message becomes an empty body.
                listener.onFailure(LoginError.OauthError(-1, message ?: ""))
            }
        })
        val intent = Intent(mContext, CredentialLoginActivity::class.java)
        // A non-Activity context, such as the application context, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK; Android throws in that case.
        if (mContext !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        mContext.startActivity(intent)
    }

    fun doLogout(listener: DoLogoutListener) {
        // Read into a local once, so the same manager is passed both as the manager and as the
        // source of the current AuthState, since the property fetches it anew on every read.
        val authStateManager = authStateManager
        // The apiKey is given only when doLogout runs; what the logout sends and clears is decided
        // by the controller.
        LogoutController(
            mContext,
            LogoutUseCase(LogoutEndpoint(retrofit.create(LogoutAPI::class.java))),
            authStateManager,
            authStateManager.current,
            listener
        ).doLogout(mApiKey)
    }

    /**
     * Gives the entity token of the session: the stored one while it is live, else a new one from
     * the server, which is then stored.
     */
    fun getCyritroToken(listener: GetCyritroTokenListener) {
        val tokenManager = EntityTokenManager.getInstance(mContext)
        val stored = tokenManager.getEntityToken()?.accessToken
        // The stored token is reused only if all three hold: the session is authorized, an entity
        // token is stored, and SessionUtils finds its access token unexpired; otherwise a new one
        // is fetched, even when a stored one exists.
        if (authStateManager.current.isAuthorized && stored != null && !SessionUtils.isTokenExpired(stored)) {
            listener.onSuccess(stored)
            return
        }
        // Failures before the request, such as no session or a failed refresh, reach the listener
        // as the CyritroTokenError from withAccessToken, unchanged.
        withAccessToken({ listener.onFailure(it) }) { accessToken ->
            EntityTokenUseCase(EntityTokenEndpoint(retrofit.create(EntityTokenAPI::class.java))).run {
                token = accessToken
                apiKey = mApiKey
                registerListener(object : EntityTokenUseCase.Listener {
                    override fun onEntityTokenFetched(uniToken: EntityTokenResponse) {
                        // Stored before the listener is told, so a later getCyritroToken can take
                        // the stored path while this token stays unexpired.
                        tokenManager.updateEntityToken(uniToken.toEntityToken())
                        listener.onSuccess(uniToken.accessToken!!)
                    }

                    override fun onEntityTokenFetchFailed(tokenError: EntityTokenError) {
                        // Exhaustive over the sealed EntityTokenError: AccessDenied becomes
                        // LoginRequired, telling the caller to sign in again, Unknown stays
                        // Unknown, and status and body are kept in both.
                        listener.onFailure(
                            when (tokenError) {
                                is EntityTokenError.AccessDenied ->
                                    CyritroTokenError.LoginRequired(tokenError.statusCode, tokenError.body)
                                is EntityTokenError.Unknown ->
                                    CyritroTokenError.Unknown(tokenError.statusCode, tokenError.body)
                            }
                        )
                    }
                })
                // Called last, after the token, apiKey and listener have all been set on the use
                // case.
                getEntityTokenAndNotify()
            }
        }
    }

    /**
     * Loads the signed-in user; getUserInf() returns it afterwards.
     */
    fun getCredential(listener: GetCredentialListener) {
        // Any token failure, even an Unknown one from a failed refresh, is reported as
        // UserError.LoginRequired with its default status -1, so the token error itself is not
        // passed on.
        withAccessToken({ listener.onFailure(UserError.LoginRequired()) }) { accessToken ->
            GetUserEndpoint(retrofit.create(GetUserAPI::class.java))
                .getUser(accessToken, mApiKey, object : GetUserEndpoint.Listener {
                    override fun onGetUserSuccess(response: GetUserResponse) {
                        // Cached before the listener runs, so getUserInf() already returns the new
                        // data inside onSuccess.
                        userInf = response.data
                        // The whole response, not only its data, is turned into a map.
                        listener.onSuccess(toMap(response))
                    }

                    override fun onGetUserFailure(error: UserError) {
                        listener.onFailure(error)
                    }
                })
        }
    }

    /**
     * Changes the given profile fields (nationality, interests, personalMail, birthdate) of the
     * user.
     */
    fun updateCredential(user: Map<String, Any?>, listener: UpdateCredentialListener) {
        // Built before the session check. Gson leaves out null entries by default, so
        // mapOf("nationality" to "ES", "birthdate" to null) becomes {"nationality":"ES"} and
        // birthdate is not sent.
        val body = Gson().toJsonTree(user).asJsonObject
        withAccessToken({ listener.onUpdateCredentialFailure(UpdateCredentialError.LoginRequired()) }) { accessToken ->
            UpdateUserEndpoint(retrofit.create(UpdateUserAPI::class.java))
                .updateUser(accessToken, mApiKey, body, updateUserListener(listener))
        }
    }

    /**
     * Sends the user's answers to the terms; accepted ones have status true.
     */
    fun updateTermsOfService(terms: List<TermsOfService>, listener: UpdateCredentialListener) {
        // Shares updateUserListener with updateCredential, so a success here also replaces the
        // cached userInf.
        withAccessToken({ listener.onUpdateCredentialFailure(UpdateCredentialError.LoginRequired()) }) { accessToken ->
            UpdateUserEndpoint(retrofit.create(UpdateUserAPI::class.java))
                .updateTerms(accessToken, mApiKey, terms, updateUserListener(listener))
        }
    }

    /**
     * One adapter for both profile updates: the server answers with the full user, which refreshes
     * userInf just as getCredential does and is handed on as a map.
     */
    private fun updateUserListener(listener: UpdateCredentialListener) = object : UpdateUserEndpoint.Listener {
        override fun onUpdateUserSuccess(response: GetUserResponse) {
            userInf = response.data
            listener.onUpdateCredentialSuccess(toMap(response))
        }

        override fun onUpdateUserFailure(error: UpdateCredentialError) {
            listener.onUpdateCredentialFailure(error)
        }
    }

    fun getAdvertisements(listener: GetAdvertisementsListener) {
        withAccessToken({ listener.onGetAdvertisementsFailure(GetAdvertisementsError.LoginRequired()) }) { accessToken ->
            GetAdvertisementsUseCase(GetAdvertisementsEndpoint(retrofit.create(GetAdvertisementsAPI::class.java))).run {
                registerListener(object : GetAdvertisementsUseCase.Listener {
                    override fun onGetAdvertisementsSuccess(response: GetAdvertisementsResponse?) {
                        // A null response still gives a map: toMap turns it into the empty map.
                        listener.onGetAdvertisementsSuccess(toMap(response))
                    }

                    override fun onGetAdvertisementsFailure(error: GetAdvertisementsError?) {
                        // A null error from the use case becomes Unknown(-1, ""), so the caller
                        // always receives a non-null error.
                        listener.onGetAdvertisementsFailure(error ?: GetAdvertisementsError.Unknown(-1, ""))
                    }
                })
                getAdvertisements(accessToken)
            }
        }
    }

    /**
     * Gives the provider's QR keys, in the order the server lists them.
     */
    fun getQRKeys(provider: QRProviders, listener: GetQRKeysListener) {
        // No token check happens here; the controller receives the current AuthState and a
        // CyritroTokenUseCase built from that same state.
        val authState = authStateManager.current
        GetQRKeysController(
            GetQRKeysUseCase(GetQRKeysEndpoint(retrofit.create(GetQRKeysAPI::class.java))),
            cyritroTokenUseCase(authState),
            authState,
            listener
        ).getQRKeys(mApiKey, provider)
    }

    fun cancelDataAssignment(reason: String, listener: CancelDataAssignmentListener) {
        val authState = authStateManager.current
        // Same wiring as getQRKeys; the reason is passed through as given.
        CancelDataAssignmentController(
            CancelDataAssignmentUseCase(CancelDataAssignmentEndpoint(retrofit.create(CancelDataAssignmentAPI::class.java))),
            cyritroTokenUseCase(authState),
            authState,
            listener
        ).cancelDataAssignment(reason, mApiKey)
    }

    /**
     * Marks the user's credential as created; getUserInf()'s status becomes 1.
     */
    fun updateCredentialStatus(listener: UpdateCredentialStatusListener) {
        val authState = authStateManager.current
        // Unlike the other controllers, this one takes the AuthState before the token use case,
        // and the apiKey goes to the use case, not to the call.
        UpdateCredentialStatusController(
            UpdateCredentialStatusUseCase(
                UpdateCredentialStatusEndpoint(retrofit.create(UpdateCredentialStatusAPI::class.java)),
                mApiKey
            ),
            authState,
            cyritroTokenUseCase(authState),
            listener
        ).updateCredentialStatus()
    }

    fun getCustomerRequestTypes(listener: GetCustomerRequestTypeListener) {
        // This request needs no session: the endpoint gets only a map holding the apiKey under
        // APIKEY.
        val endpoint = GetCustomerRequestTypeEndpoint(
            retrofit.create(CustomerRequestTypeAPI::class.java),
            mapOf(APIKEY to mApiKey)
        )
        GetCustomerRequestTypeUseCase(endpoint).run {
            registerListener(object : GetCustomerRequestTypeUseCase.Listener {
                override fun onGetCustomerRequestTypeSuccess(customerRequestTypes: List<CustomerRequestTypeGroup>) {
                    // A Gson round trip turns the typed groups into plain maps; Gson decodes
                    // numbers in untyped maps as Double, so an id of 3 arrives as 3.0.
                    val gson = Gson()
                    listener.onGetCustomerRequestTypeSuccess(
                        gson.fromJson(
                            gson.toJson(customerRequestTypes),
                            object : TypeToken<MutableList<HashMap<String, Any>>>() {}.type
                        )
                    )
                }

                override fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError) {
                    listener.onGetCustomerRequestTypeFailure(error)
                }
            })
            getCustomerRequestTypes()
        }
    }

    fun createCustomerRequest(body: CreateCustomerRequestBody, listener: CreateCustomerRequestListener) {
        // No token or apiKey is passed; the controller and use case receive only the body.
        CreateCustomerRequestController(
            CreateCustomerRequestUseCase(CreateCustomerRequestEndpoint(retrofit.create(CreateCustomerRequestApi::class.java))),
            listener
        ).createUserRequest(body)
    }

    /**
     * Gets a mobile key of the provider from the server and stores its value under the provider's
     * name, where emitKey reads it.
     */
    fun createKey(provider: KeysProvider, forceKey: Boolean?, listener: CreateKeyListener) {
        // Every token failure becomes CreateKeyError.LoginRequired with its defaults.
        withAccessToken({ listener.onCreateKeyFailure(CreateKeyError.LoginRequired()) }) { accessToken ->
            CreateKeyEndpoint(retrofit.create(CreateKeyAPI::class.java)).createKey(
                accessToken, mApiKey, provider.toString(), forceKey,
                object : CreateKeyEndpoint.Listener {
                    override fun onCreateKeySuccess(response: CreateKeyResponse) {
                        // Only the first key with a non-null value is kept: for keys with values
                        // null, "A" and "B", "A" is stored.
                        val key = response.data.keys.firstOrNull { it.value != null }
                        if (key == null) {
                            // An answer that the endpoint accepted but that holds no key with a
                            // value is still a failure, reported with status 200.
                            listener.onCreateKeyFailure(CreateKeyError.Unknown(200, "No key for $provider"))
                        } else {
                            // Stored under provider.toString(), the enum name, which is the
                            // preference key emitKey reads; apply() writes to disk later, but the
                            // in-memory preferences already hold the value when onCreateKeySuccess
                            // runs.
                            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                                .putString(provider.toString(), key.value)
                                .apply()
                            listener.onCreateKeySuccess()
                        }
                    }

                    override fun onCreateKeyFailure(error: CreateKeyError) {
                        listener.onCreateKeyFailure(error)
                    }
                })
        }
    }

    /**
     * Opens a lock over BLE with the provider's stored key; without one, NoKeyForThisProvider.
     */
    fun emitKey(provider: KeysProvider, listener: EmitKeyListener) {
        // Only the locally stored key is used; this method checks no session and makes no server
        // call.
        val key = PreferenceManager.getDefaultSharedPreferences(mContext).getString(provider.toString(), null)
        if (key == null) {
            listener.onEmitKeyFailure(EmitKeyError.NoKeyForThisProvider)
            return
        }
        // A new BLE object is created on each call, with this object's context.
        EmitKeySaltoUseCase(JustinBle(mContext)).run {
            registerListener(object : EmitKeySaltoUseCase.Listener {
                override fun onEmitKeySuccess() {
                    listener.onEmitKeySuccess()
                }

                override fun onEmitKeyFailure(error: EmitKeyError) {
                    listener.onEmitKeyFailure(error)
                }
            })
            emitKey(key)
        }
    }

    /**
     * Runs action with a live access token, refreshing it first when needed. Without a session,
     * or when the refresh fails, onFailure gets the token error instead.
     */
    private fun withAccessToken(onFailure: (CyritroTokenError) -> Unit, action: (String) -> Unit) {
        // Read once; action later reads accessToken from this same object, so after a refresh the
        // new token must have been written into it.
        val authState = authStateManager.current
        // Three cases: without authorization onFailure gets LoginRequired(-1) at once; a token
        // needing no refresh goes straight to action; otherwise action or onFailure runs only from
        // the refresh callback, after the refresh completes.
        if (!authState.isAuthorized) {
            onFailure(CyritroTokenError.LoginRequired())
        } else if (!authState.needsTokenRefresh) {
            action(authState.accessToken!!)
        } else {
            cyritroTokenUseCase(authState).run {
                registerListener(object : CyritroTokenUseCase.Listener {
                    override fun onGetCyritroTokenSuccess() {
                        action(authState.accessToken!!)
                    }

                    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
                        onFailure(error)
                    }
                })
                refreshCyritroToken()
            }
        }
    }

    /**
     * A new use case on each call, bound to the given AuthState; RefreshToken receives this
     * context and the current manager.
     */
    private fun cyritroTokenUseCase(authState: AuthState) =
        CyritroTokenUseCase(authState, RefreshToken(mContext, authStateManager))

    /**
     * Copies the response into the stored EntityToken by position, so this argument order must
     * match EntityToken's constructor.
     */
    private fun EntityTokenResponse.toEntityToken() = EntityToken(
        accessToken, refreshToken, expiresIn, refreshExpiresIn, tokenType, idToken,
        notBeforePolicy, scope, accessTokenExpiration
    )

    /**
     * The response as plain maps and lists, through a Gson round trip.
     */
    private fun toMap(response: Any?): Map<String, Any> {
        // Example: a response serialized as {"data":{"status":1}} comes back with data as a nested
        // map holding status as the Double 1.0; a null response serializes to "null", parses back
        // to null and yields the empty map.
        val gson = Gson()
        return gson.fromJson(gson.toJson(response), object : TypeToken<Map<String, Any>>() {}.type)
            ?: emptyMap()
    }

    /**
     * Fields here are shared by every instance and last as long as the process.
     */
    companion object {
        /**
         * LoginError.PassCodeRequiredError's status when the device has no screen lock.
         */
        private const val PASS_CODE_REQUIRED = 6

        /**
         * The apiKey of the last create() call.
         */
        @JvmField
        var apiKey: String = ""

        /**
         * The entity's main colour ("#RRGGBB"), set at login; empty before.
         */
        @JvmField
        var mainColor: String = ""

        private var userInf: GetUserDataResponse? = null

        fun create(apiKey: String, context: Context): DigitalCredentialApi {
            // Each instance still sends its own mApiKey, so once create() is called with another
            // key, this field may differ from what an older instance sends.
            this.apiKey = apiKey
            return DigitalCredentialApi(apiKey, context)
        }

        fun getApiKey(): String = apiKey

        /**
         * The user loaded by the last getCredential(), or null before one succeeds.
         */
        fun getUserInf(): GetUserDataResponse? = userInf

        /**
         * The version of this library from its own BuildConfig, not the host app's.
         */
        fun getVersion(): String = BuildConfig.VERSION_NAME
    }
}
