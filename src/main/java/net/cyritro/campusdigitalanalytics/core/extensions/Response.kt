/*
 * Turns a Retrofit response into a ResultOf, wrapping the caller's data on success or delegating
 * failures to FailureFactory.
 */
package net.cyritro.campusdigitalanalytics.core.extensions

import net.cyritro.campusdigitalanalytics.core.api.FailureFactory
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf

import retrofit2.Response

fun Response<Any>.safeCall(data: Any, errorFactory: FailureFactory = FailureFactory()): ResultOf<Any> {
    // A successful status with a null body still goes down the failure path.
    return if (isSuccessful && body() != null) {
        ResultOf.Success(data)
    } else {
        errorFactory.handleCode(code(), errorBody())
    }
}
