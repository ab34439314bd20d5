/*
 * Connects a caller's listener to the use case that fetches web authentication data for one web
 * key. getWidgetWebAuthData registers this controller with the use case before starting the
 * request. Results therefore come back through the two overrides, which pass them on to the
 * listener given at construction.
 */
package net.cyritro.campusdigitalservices.domain.controller

import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebAuthDataListener
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetWebAuthDataUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetWidgetWebAuthDataController(
    private val useCae: GetWidgetWebAuthDataUseCase,
    private val webKey: String,
    private val listener: GetWidgetWebAuthDataListener
) : GetWidgetWebAuthDataUseCase.Listener {

    /**
     * Reads the token and API key from CampusDigitalServices at call time.
     * campusDigitalServiceConfig must be set beforehand, or the !! throws a NullPointerException.
     */
    fun getWidgetWebAuthData(queryParamSelfHosted: String?) {
        useCae.registerListener(this)
        useCae.getWidgetWebAuthData(
            CampusDigitalServices.cyritroToken,
            CampusDigitalServices.campusDigitalServiceConfig!!.apiKey,
            webKey,
            queryParamSelfHosted
        )
    }

    /**
     * A null result is dropped, so the listener receives neither success nor failure for it.
     */
    override fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData?) {
        webAuthData?.let { listener.onGetWidgetWebAuthDataSuccess(it) }
    }

    override fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError) {
        listener.onGetWidgetWebAuthDataFailure(getWebAuthDataError)
    }
}
