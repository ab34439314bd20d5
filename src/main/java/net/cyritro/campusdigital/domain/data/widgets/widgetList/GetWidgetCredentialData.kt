/*
 * Gson model for the data object of a widget credential reply: a required details credential and
 * an optional label, read from the JSON keys shown.
 */
package net.cyritro.campusdigital.domain.data.widgets.widgetList

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential

data class GetWidgetCredentialData (
    @SerializedName("details")
    var details: WidgetsCredential,
    @SerializedName("label")
    val label: Label?
)
