/*
 * Callbacks for moving between home screens: credential dialog, HID activity, widget web view,
 * payment.
 */
package net.cyritro.campusdigital.view.fragment.home

import net.cyritro.campusdigitalservices.templateinit.Details

interface NavigationHomeListener {
    fun closeCredentialAndAccessControl()
    fun toCredentialAndAccessControl()
    fun toHidActivity()
    fun openWidgetWebView(webDetails: Details, widgetKey: String)
    fun toPaymentFragment()
}
