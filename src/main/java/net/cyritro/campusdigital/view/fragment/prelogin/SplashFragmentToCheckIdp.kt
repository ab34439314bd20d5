/*
 * Callback a host provides so pre-login screens can trigger checkIdp.
 */
package net.cyritro.campusdigital.view.fragment.prelogin

interface SplashFragmentToCheckIdp {

    fun checkIdp()
}
