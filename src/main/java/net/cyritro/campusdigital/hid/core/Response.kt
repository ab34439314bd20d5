package net.cyritro.campusdigital.hid.core

import retrofit2.Response

/**
 * Transforms a retrofit Response into a ResultOf Object and unwraps the data
 *
 * @param transform: The transformation to be applied to the Retrofit response body.
 * @return an ResultOf object containing the Error or the unwrapped response
 */

@Suppress("DEPRECATION")
fun <T : Any, R : Any> Response<T>.safeCall(
    errorFactory: FailureFactory = FailureFactory(),
    transform: (T) -> R
): ResultOf<R> =
    this.body().let { data ->
        if (this.isSuccessful && data != null) {
            ResultOf.Success(transform(data))
        } else {
            // A successful code with a null body also lands here; for example a 204 ends as
            // ApiError, since errorBody is null on success.
            errorFactory.handleCode(this.code(), this.errorBody())
        }
    }
