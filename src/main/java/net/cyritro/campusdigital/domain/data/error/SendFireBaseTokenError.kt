/*
 * A sealed set of throwable errors for sending a Firebase token, so a when over it can cover every
 * case; each carries a status code and response body.
 */
package net.cyritro.campusdigital.domain.data.error

sealed class SendFireBaseTokenError : Throwable() {
    /**
     * Only LoginRequired has defaults, so it can be built without any server response; -1 is then
     * a default, not a received status.
     */
    class LoginRequired(val statusCode: Int = -1, val body: String = "Access token is required to perform this operation") : SendFireBaseTokenError()
    class Unknown(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    class AccessDenied(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    class InvalidRequest(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    class NotFound(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    class InternalError(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    class BadGateway(val statusCode: Int, val body: String) : SendFireBaseTokenError()
    class Forbidden(val statusCode: Int, val body: String) : SendFireBaseTokenError()
}
