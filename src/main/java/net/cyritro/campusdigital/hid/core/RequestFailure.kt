package net.cyritro.campusdigital.hid.core

import java.io.Serializable

/**
 * Manages all the possible failures related to a request
 */
sealed class RequestFailure(val statusCode: Int, var message: String) : Serializable {

    /**
     * 400 | The request could not be understood by the server due to incorrect syntax. The client SHOULD NOT repeat the request without modifications.
     */
    class InvalidRequest(statusCode: Int, message: String) : RequestFailure(statusCode, message)

    /**
     * 401 | The JWT token has expired
     */
    class TokenExpired(statusCode: Int, message: String) : RequestFailure(statusCode, message)

    /**
     * 404 | The server didn't find anything matching the request URI
     */
    class NotFound(statusCode: Int, message: String) : RequestFailure(statusCode, message)

    /**
     * 500 | The server encountered an unexpected condition which prevented it from fulfilling the request.
     */
    class InternalError(statusCode: Int, message: String) : RequestFailure(statusCode, message)

    /**
     * 502 | The server received an invalid response from an inbound server it accessed while attempting to fulfill the request.
     */
    class BadGateway(statusCode: Int, message: String) : RequestFailure(statusCode, message)

    /**
     * Every other error response
     */
    class Unknown(statusCode: Int, message: String) : RequestFailure(statusCode, message)

    /**
     * Invalid api call of the client with the api
     */
    class ApiError : RequestFailure(-1, "")

    /**
     * No connection
     */
    object NoConnection : RequestFailure(-1, "")
}
