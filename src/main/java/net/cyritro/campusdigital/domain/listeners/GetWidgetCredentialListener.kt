/*
 * Callback pair for fetching a widget credential: success delivers a WidgetsCredential object, and
 * failure delivers a GetWidgetCredentialError.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential

interface GetWidgetCredentialListener {

    fun onGetWidgetCredentialStatusSuccess(widgetsCredential: WidgetsCredential)

    fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError)

}
