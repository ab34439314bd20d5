/*
 * Implements the service facade by building a new chain of Retrofit API interface, endpoint, use
 * case and controller on each call, on top of the shared client from RetrofitClient. It then
 * starts the controller, which reports through the caller's listener. Widget list and widget web
 * requests go straight through that chain; showing a web view first decides, from the details'
 * method, whether authentication data must be fetched. For authenticated methods the fragment is
 * built only in the success callback, from the fetched token and JWE plus the configured apiKey,
 * and failures go unchanged to the listener. CampusDigitalServices.init must have stored a config
 * before the calls that read it.
 */
package net.cyritro.campusdigitalservices.templateinit

import android.content.Context
import net.cyritro.campusdigitalservices.domain.controller.GetWidgetWebAuthDataController
import net.cyritro.campusdigitalservices.domain.controller.GetWidgetWebController
import net.cyritro.campusdigitalservices.domain.controller.GetWidgetsListController
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetWebAuthDataEndPoint
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetWebEndPoint
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetsListEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebAuthDataListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.domain.listener.ShowWebViewServiceListener
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetWebAPI
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetWebAuthDataAPI
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetsListAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetWebAuthDataUseCase
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetWebUseCase
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetsListUseCase
import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.utils.RetrofitClient
import net.cyritro.campusdigitalservices.ui.WebViewServicesFragment

/**
 * Esta clase realiza la implementación de Servicios Docentes.
 * Para acceder a las llamadas de esta clase se debe utilizar la función getInstance(). Como por ejemplo:
 *
 * CampusDigitalServices.getInstance().getWidgetsList{
 *      onGetWidgetsListSuccess ->
 *      onGetWidgetsListFailure ->
 * }
 */

class CampusDigitalServicesImpl internal constructor(private val mContext: Context) :
    CampusDigitalServices {


    /** Llamada getWidgetsList que realiza la comunicación con la API.
     * Para utilizar la función, tenemos que utilizar un implement de la clase GetWidgetsListListener.
     * */

    override fun getWidgetsList(listener: GetWidgetsListListener) {

        // Passing null asks for the shared, lazily built client on the default base URL; none of
        // the objects built here are kept between calls.
        val retrofit = RetrofitClient.getRetrofit(null, mContext)
        val mApi = retrofit.create(GetWidgetsListAPI::class.java)
        val getWidgetsListEndPoint = GetWidgetsListEndPoint(mApi)
        val getWidgetsListUseCase = GetWidgetsListUseCase(getWidgetsListEndPoint)
        val getWidgetsListController = GetWidgetsListController(getWidgetsListUseCase, listener)
        // The result reaches the caller through listener via the controller, not as a return
        // value.
        getWidgetsListController.getWidgetsList()
    }

    /** Llamada getWidgetsWeb que realiza la comunicación con la API.
     * Para utilizar la función, tenemos que utilizar un implement de la clase GetWidgetWebListener.
     */

    override fun getWidgetWeb(listener: GetWidgetWebListener, widgetKey: String) {

        val retrofit = RetrofitClient.getRetrofit(null, mContext)
        val api = retrofit.create(GetWidgetWebAPI::class.java)
        val getWidgetWebEndPoint = GetWidgetWebEndPoint(api)
        val getWidgetWebUseCase = GetWidgetWebUseCase(getWidgetWebEndPoint)
        // Throws NullPointerException if CampusDigitalServices.init has not run, since the config
        // is only set there.
        val campusDigitalServicesConfig = CampusDigitalServices.campusDigitalServiceConfig!!
        val apiKey = campusDigitalServicesConfig.apiKey
        val getWidgetWebController =
            GetWidgetWebController(getWidgetWebUseCase, widgetKey, apiKey, listener)
        getWidgetWebController.getWidgetWeb()
    }

    /** Llamada showWebViewService que muestra el servicio en un WebViewServicesFragment.
     * Esta función recibe una clase tipo Details con los datos del servicio.
     * Como resultado podemos recibir un Success o un Failure con el que se nos indicará si el procedimiento
     * ha sido correcto.
     * */
    override fun showWebViewServicesFragment(
        details: Details,
        showWebViewServiceListener: ShowWebViewServiceListener,
        navigationBackFromWebView: NavigationBackFromWebView?
    ) {
        // Both flags stay false unless the method is an auth one and details.auth is present. They
        // are set before the request starts, so the callback reads their final values.
        var hasHeadersGet = false
        var hasInject = false
        // Any other method value, including null, takes the else branch and opens the page without
        // fetching credentials.
        if (details.method == "auth" || details.method == "auth-self-hosted") {
            details.auth?.let {
                // For example, a byMeansOf containing "header" but not "injection" gives
                // hasHeadersGet = true and hasInject = false.
                hasInject = it.byMeansOf.contains("injection")
                hasHeadersGet = it.byMeansOf.contains("header")
            }
            // The self-hosted variant sends "campus" as the controller's query parameter; plain
            // "auth" sends null.
            getWidgetWebAuthData(details, 
                if (details.method == "auth-self-hosted") "campus" else null,
                object : GetWidgetWebAuthDataListener{
                override fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData) {
                    // Runs once the auth data arrives. The fragment receives the entity access
                    // token, the JWE and the configured apiKey, and the config is read again here
                    // with !!.
                    val webViewServicesFragment = WebViewServicesFragment.newInstance(
                        hasHeadersGet,
                        hasInject,
                        details.title,
                        webAuthData.details.entityToken.accessToken,
                        details.authUrl,
                        details.redirectUrl,
                        webAuthData.details.jwe,
                        CampusDigitalServices.campusDigitalServiceConfig!!.apiKey
                    )
                    // Set before the fragment goes to the listener, so the back-navigation
                    // callback, which may be null, is in place when the caller shows it.
                    webViewServicesFragment.setNavigationBackFromWebView(navigationBackFromWebView)
                    showWebViewServiceListener.showWebViewServiceSuccess(webViewServicesFragment)
                }

                override fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError) {
                    // The auth error is passed on as it is, and no fragment is created.
                    showWebViewServiceListener.showWebViewServiceFailure(getWebAuthDataError)
                }

            })
        } else {
            // Without auth, no token, JWE or apiKey is passed, and both flags are still false
            // here.
            val webViewServicesFragment = WebViewServicesFragment.newInstance(
                hasHeadersGet,
                hasInject,
                details.title,
                null,
                details.authUrl,
                details.redirectUrl,
                null,
                null,
            )
            webViewServicesFragment.setNavigationBackFromWebView(navigationBackFromWebView)
            showWebViewServiceListener.showWebViewServiceSuccess(webViewServicesFragment)
        }
    }

    private fun getWidgetWebAuthData(
        details: Details,
        queryParamSelfHosted: String?,
        listener: GetWidgetWebAuthDataListener
    ) {
        val retrofit = RetrofitClient.getRetrofit(null, mContext)
        val mApi = retrofit.create(GetWidgetWebAuthDataAPI::class.java)
        val getWidgetWebAuthDataEndPoint = GetWidgetWebAuthDataEndPoint(mApi)
        val getWidgetWebAuthDataUseCase = GetWidgetWebAuthDataUseCase(getWidgetWebAuthDataEndPoint)
        // webKey must be non-null for auth methods; otherwise the !! throws before any request is
        // made.
        val getWidgetWebAuthDataController =
            GetWidgetWebAuthDataController(getWidgetWebAuthDataUseCase,
                details.webKey!!,
                listener
            )
        // queryParamSelfHosted goes to the controller, which starts the request and answers
        // through the listener given above.
        getWidgetWebAuthDataController.getWidgetWebAuthData(queryParamSelfHosted)
    }
}
