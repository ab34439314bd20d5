/*
 * A callback that is handed a Fragment to go back from a web view.
 */
package net.cyritro.campusdigitalservices.templateinit

import androidx.fragment.app.Fragment

interface NavigationBackFromWebView {
    fun backFromWebView(fragment: Fragment)
}
