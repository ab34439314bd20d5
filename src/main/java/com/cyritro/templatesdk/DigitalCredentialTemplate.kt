package com.cyritro.templatesdk

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.GetEntityConfigResponse
import com.cyritro.digitalcredential.api.data.error.GetEntityConfigError
import com.cyritro.digitalcredential.api.endpoint.GetEntityConfigEndpoint
import com.cyritro.digitalcredential.api.listeners.DigitalCredentialLoginListener
import com.cyritro.digitalcredential.api.rest.GetEntityConfigAPI
import com.cyritro.digitalcredential.api.usecase.GetEntityConfigUseCase
import com.cyritro.digitalcredential.api.utils.RetrofitUtil
import com.cyritro.templatesdk.flow.listeners.DigitalCredentialFlowShowCredentialListener
import com.cyritro.templatesdk.listeners.CheckIdpsListener
import com.cyritro.templatesdk.listeners.LogoutListener
import com.cyritro.templatesdk.listeners.TemplateIdpListener
import com.cyritro.templatesdk.view.fragment.IdpFragment

/**
 * The template's entry point: login and the template screens, each returned as a Fragment.
 */
interface DigitalCredentialTemplate {

    fun doLogin(listener: DigitalCredentialLoginListener)
    fun createUser(): Fragment
    fun createUserFlow(listener: DigitalCredentialFlowShowCredentialListener): Fragment
    fun digitalCredential(): Fragment
    fun userTerms(): Fragment
    fun userSettings(): Fragment
    fun gotoEditProfile(shouldAvoidBack: Boolean): Fragment
    fun infoVersions(): Fragment

    fun goToSettingSelector()
    fun goToTermsAndConditionsFromProfile()
    fun goToBannerWebView(url: String)

    companion object {
        const val version: String = "6.4.0"

        /** Told by the template's profile screen when its logout ends. */
        internal var logoutListener: LogoutListener? = null

        fun create(apiKey: String, context: Context, listener: LogoutListener): DigitalCredentialTemplate {
            logoutListener = listener
            return DigitalCredentialTemplateImpl(apiKey, context)
        }

        /**
         * Reads the entity's configuration, stores it where EntityConfiguration and IdpFragment
         * read it (prefs "config", key "JSON_UNI_CONFIG"), then tells the listener whether the
         * user must choose among several idps, or else the api key of the only one.
         */
        fun checkIdp(entityId: String, context: Context, listener: CheckIdpsListener) {
            val api = RetrofitUtil.getRetrofitInstance(context).create(GetEntityConfigAPI::class.java)
            val useCase = GetEntityConfigUseCase(GetEntityConfigEndpoint(api))
            useCase.registerListener(object : GetEntityConfigUseCase.Listener {
                override fun onGetEntityConfigSuccess(response: GetEntityConfigResponse) {
                    context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit()
                        .putString(JSON_UNI_CONFIG, Gson().toJson(response.data)).commit()
                    val idps = response.data.idps
                    if (idps.size > 1) listener.shouldShowIdpScreen(true, null)
                    else listener.shouldShowIdpScreen(false, idps.firstOrNull()?.apikey)
                }

                override fun onGetEntityConfigFailure(error: GetEntityConfigError) {
                    listener.onGetEntityConfigFailure(error)
                }
            })
            // The entity configuration is public: it is read before any sign-in.
            useCase.getEntityConfig(null, entityId)
        }

        fun selectIdp(listener: TemplateIdpListener): Fragment = IdpFragment().apply { setListener(listener) }

        /** The key the API uses for this session; IdpFragment also stores it. */
        fun setApiKey(apiKey: String) {
            DigitalCredentialApi.apiKey = apiKey
        }

        fun setMainColor(mainColor: String) {
            DigitalCredentialApi.mainColor = mainColor
        }

        private const val CONFIG = "config"
        private const val JSON_UNI_CONFIG = "JSON_UNI_CONFIG"
    }
}
