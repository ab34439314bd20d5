package net.cyritro.campusdigital.hid.core

/**
 * Represents the result of a request, either a success or a failure.
 */
sealed class ResultOf<out T> {
    /**
     * Represents a successful result
     */
    data class Success<out R>(val value: R) : ResultOf<R>()

    /**
     * Represents a failed result
     */
    data class Failure(val requestFailure: RequestFailure) : ResultOf<Nothing>()
}
