/*
 * Declares the same two methods as SendFirebaseTokenEndPoint.Listener, but it is an unrelated
 * type, so an object must implement each one separately.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError

interface SendFireBaseListener {
    fun onSendFireBaseTokenStatusSuccess()
    fun onSendFireBaseStatusFailure(error : SendFireBaseTokenError)
}
