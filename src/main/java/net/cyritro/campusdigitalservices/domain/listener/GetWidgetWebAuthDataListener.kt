/*
 * Callback for fetching widget web auth data: one method gets the WebAuthData on success, the
 * other gets the error on failure.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError

interface GetWidgetWebAuthDataListener {

    fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData)

    fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError)

}
