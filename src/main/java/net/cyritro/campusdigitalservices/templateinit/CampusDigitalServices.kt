package net.cyritro.campusdigitalservices.templateinit

import android.content.Context
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.domain.listener.ShowWebViewServiceListener
import net.cyritro.campusdigitalservices.templateinit.data.CampusDigitalServicesConfig
import net.cyritro.campusdigitalservices.utils.ServicesUtils

/**
 * Clase que incluye las funciones de inicio de la librería de servicios docentes.
 * Esta clase se utiliza para regular las funciones disponibles.
 */

interface CampusDigitalServices {


    fun getWidgetsList(listener: GetWidgetsListListener)

    fun getWidgetWeb(listener: GetWidgetWebListener, widgetKey: String)


    /**
     * The result arrives through showWebViewServiceListener. navigationBackFromWebView defaults to
     * null when the caller omits it.
     */
    fun showWebViewServicesFragment(
        details: Details,
        showWebViewServiceListener: ShowWebViewServiceListener,
        navigationBackFromWebView: NavigationBackFromWebView? = null
    )


    companion object {
        /** Para implementar las llamadas de la clase en CampusDigitalServices utilizaremos
         * la función init y después CampusDigitalServices.getInstance(), que permitirá utilizar
         * todas las funciones públicas.
         */
        private lateinit var campusDigitalServices: CampusDigitalServices
        // The config is stored before the implementation is created, so it is already in place
        // when later calls read it. Calling init again replaces both the config and the instance.
        fun init(servicesConfig: CampusDigitalServicesConfig, context: Context):CampusDigitalServices {
            campusDigitalServiceConfig = servicesConfig
            campusDigitalServices = CampusDigitalServicesImpl(context)
            return campusDigitalServices
        }

        // Throws UninitializedPropertyAccessException if init has not run yet.
        fun getInstance(): CampusDigitalServices = campusDigitalServices

        fun getSDKVersion(): String = ServicesUtils.servicesVersionName

        /** Para la implementación de los servicios de la librería es necesario contar con una *config*.
         * Para ello, es necesario contar con una clase en donde inicializaremos todos los datos
         * necesarios, (ver implementación de la clase CampusDigitalServicesConfig para utilizar los datos necesarios).
         * Una vez nos hayamos generado esta clase utilizaremos setCampusDigitalServiceConfig o
         * getCampusDigitalServiceConfig (en esta clase) para guardar o devolver los datos.
         */
        var campusDigitalServiceConfig: CampusDigitalServicesConfig? = null

        val cyritroToken: String get() {
            // Throws NullPointerException when the config is null, either before init or after the
            // property is set back to null.
            return campusDigitalServiceConfig!!.cyritroToken
        }
    }
}
