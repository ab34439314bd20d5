/*
 * Reads the current user from the digital credential API and checks whether terms of service still
 * need accepting.
 */
package net.cyritro.campusdigital.view.utils

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.templatesdk.models.UserInfo
import net.cyritro.campusdigital.models.toUserInf

object UserInfoInstance {

    fun getUserInfo(): UserInfo {
       return DigitalCredentialApi.getUserInf()!!.toUserInf()
    }

    fun needAcceptTermsAndCondition() : Boolean {
        val userInf = getUserInfo()
        // True when termsOfService is null, empty, or the literal text "[]".
        return userInf.termsOfService.isNullOrEmpty() || userInf.termsOfService?.equals("[]") == true
    }
}
