/*
 * Request outcome: Success wraps a value; Failure, typed by Nothing, fits any ResultOf.
 */
package net.cyritro.campusdigitalanalytics.core.domain

sealed class ResultOf<out T> {
    data class Success<out R>(val value: R) : ResultOf<R>()
    data class Failure(val requestFailure: RequestFailure) : ResultOf<Nothing>()
}
