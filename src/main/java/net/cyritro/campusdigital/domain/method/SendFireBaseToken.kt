/*
 * Contract for sending a token string; the outcome is reported through SendFireBaseListener and
 * not returned.
 */
package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.SendFireBaseListener

interface  SendFireBaseToken{

    fun sendFireBaseToken(fireBaseToken:String,listener: SendFireBaseListener)

}
