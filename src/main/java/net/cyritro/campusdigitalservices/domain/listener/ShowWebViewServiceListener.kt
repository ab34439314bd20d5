package net.cyritro.campusdigitalservices.domain.listener

import androidx.fragment.app.Fragment

import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError

/**
 * Reports whether a web view fragment can be shown; failures use the auth data error type.
 */
interface ShowWebViewServiceListener {
    /**
     * Loaded web view fragment option.
     *
     * @param fragment
     * - The web view fragment to show.
     */
    fun showWebViewServiceSuccess(fragment: Fragment)

    /**
     * Failure showing web view fragment option.
     *
     * @param error
     * - The error that prevented showing the web view fragment.
     */
    fun showWebViewServiceFailure(error: GetWidgetWebAuthDataError)
}
