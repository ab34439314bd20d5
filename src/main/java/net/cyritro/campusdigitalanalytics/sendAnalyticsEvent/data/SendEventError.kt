/*
 * Sealed set of send-event failures whose four subclasses pass their status code and message
 * straight to the base, so nothing here maps codes to subclasses.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

import java.io.Serializable

/**
 * message is var and can be replaced after construction, while statusCode stays fixed.
 */
sealed class SendEventError(val statusCode: Int, var message: String): Serializable {
    class BadGateAway(statusCode: Int, message: String) : SendEventError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : SendEventError(statusCode, message)
    class AccessDenied(statusCode: Int, message: String) : SendEventError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : SendEventError(statusCode, message)
}
