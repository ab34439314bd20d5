/*
 * Returns whatever AuthState the AuthStateManager singleton currently holds for the given context.
 */
package net.cyritro.campusdigital.domain

import android.content.Context

import com.cyritro.digitalcredential.config.AuthStateManager

import net.openid.appauth.AuthState

object GetAuthState {
    fun getAuthState(context: Context): AuthState {
        return AuthStateManager.getInstance(context).current
    }
}
