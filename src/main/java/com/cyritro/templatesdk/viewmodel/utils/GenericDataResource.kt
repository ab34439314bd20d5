package com.cyritro.templatesdk.viewmodel.utils

/**
 * A view model result: its status, the data it carries and a code (an error or status code).
 */
data class GenericDataResource<out T>(val status: Status, val data: T?, val code: Int?) {
    companion object {
        /** The session is no longer valid (access denied or login required). */
        const val NEED_LOGOUT_CODE = 401

        fun <T> errorNeedLogout(): GenericDataResource<T> = GenericDataResource(Status.ERROR, null, NEED_LOGOUT_CODE)
    }
}
