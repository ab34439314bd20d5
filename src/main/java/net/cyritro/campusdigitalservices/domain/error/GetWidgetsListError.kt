/*
 * Failure kinds passed to GetWidgetsListEndPoint's listener; the trailing comments give the HTTP
 * status each one is mapped from.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetWidgetsListError: Throwable(){
    /**
     * The endpoint's status mapping never produces this; its default -1 matches the code used
     * there for transport failures.
     */
    class LoginRequired(val statusCode: Int = -1, val body: String = "Access token is required to perform this operation"): GetWidgetsListError()
    class AccessDenied(val statusCode: Int, val body: String): GetWidgetsListError()   //401
    class BadGateway(val statusCode: Int, val body: String): GetWidgetsListError()    //502
    class NotFound(val statusCode: Int, val body: String): GetWidgetsListError()  //404
    class InternalError(val statusCode: Int, val body: String): GetWidgetsListError() //500
    /**
     * Covers statuses without their own subclass and, with code -1, transport failures.
     */
    class Unknown(val statusCode: Int, val body: String): GetWidgetsListError()
}
