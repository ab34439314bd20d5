/*
 * Delegates each updateUser call to a fresh CompleteProfileUseCase with the same API, so it sends
 * the same fields and emits the user the server returns.
 */
package com.cyritro.templatesdk.domain

import android.content.Context
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.templatesdk.models.UserInfo
import io.reactivex.Observable

/**
 * Edits the same profile fields the complete-profile step sends.
 */
class EditProfileUseCase(context: Context, private val digitalCredentialAPI: DigitalCredentialApi) {
    fun updateUser(userInfo: UserInfo): Observable<UserInfo> =
        CompleteProfileUseCase(digitalCredentialAPI).updateUser(userInfo)
}
