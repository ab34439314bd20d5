package com.cyritro.digitalcredential.api.data.error

/**
 * Failures of the advertisements request. LoginRequired is raised locally when there is no
 * session; the others come from the server's answer.
 */
sealed class GetAdvertisementsError : Throwable() {
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ) : GetAdvertisementsError()

    class AccessDenied(val statusCode: Int, val body: String) : GetAdvertisementsError()
    class Unknown(val statusCode: Int, val body: String) : GetAdvertisementsError()
}
