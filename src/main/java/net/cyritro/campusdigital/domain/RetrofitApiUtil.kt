/*
 * Declares the API facade as the union of seven call interfaces and keeps one shared
 * implementation in a companion object. Callers must run create before getInstance. Version checks
 * bypass the stored instance and go straight to CheckVersion.
 */
package net.cyritro.campusdigital.domain

import android.content.Context

import net.cyritro.campusdigital.domain.listeners.CheckVersionListener
import net.cyritro.campusdigital.domain.method.CheckVersion
import net.cyritro.campusdigital.domain.method.GetMessages
import net.cyritro.campusdigital.domain.method.GetWidgetCredential
import net.cyritro.campusdigital.domain.method.GetWidgetDebts
import net.cyritro.campusdigital.domain.method.GetWidgetHid
import net.cyritro.campusdigital.domain.method.MarkAsViewed
import net.cyritro.campusdigital.domain.method.PutWidgets
import net.cyritro.campusdigital.domain.method.SendFireBaseToken

/**
 * Interfaz utilizada para realizar llamadas a la API
 * */
interface RetrofitApiUtil : GetMessages, SendFireBaseToken, MarkAsViewed, PutWidgets,
        GetWidgetCredential, GetWidgetDebts, GetWidgetHid {

    companion object {
        private var retrofitApiUtil: RetrofitApiUtil? = null

        fun create(context: Context): RetrofitApiUtil {
            // Each call builds a new implementation and replaces the stored one, while earlier
            // references keep their old object.
            retrofitApiUtil = RetrofitApiUtilImpl(context)
            return retrofitApiUtil as RetrofitApiUtil
        }
        /**
         * Before create has run, the field is null and the cast fails with an exception.
         */
        fun getInstance(): RetrofitApiUtil {
            return retrofitApiUtil as RetrofitApiUtil
        }

        fun checkVersion(context: Context,applicationId: String, platform: String,
                         version: String, listener: CheckVersionListener) {
            // Needs no stored instance, so it works even before create has been called.
            CheckVersion.checkVersion(context,applicationId, platform, version, listener)
        }
    }
}
