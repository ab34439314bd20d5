/*
 * Sealed set of failure kinds that FailureFactory builds; HTTP-mapped kinds keep the server's
 * status and message.
 */
package net.cyritro.campusdigitalanalytics.core.domain

import java.io.Serializable

sealed class RequestFailure(
    val statusCode: Int,
    var message: String
) : Serializable {
    class InvalidRequest(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class TokenExpired(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class NotFound(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class InternalError(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class Unknown(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    /**
     * ApiError makes a new instance each time, so match it by type; it and NoConnection carry -1
     * and an empty message.
     */
    class ApiError : RequestFailure(-1, "")

    object NoConnection : RequestFailure(-1, "")
}
