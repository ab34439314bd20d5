/*
 * Wraps either a value or an error together with a Status, so observers can tell loading, success,
 * failure and reset apart. Each companion builder fills only the fields that suit its status.
 */
package net.cyritro.campusdigital.viewmodel

data class GenericDataResult<out T, out E>(val status: Status, val data: T? = null, val error: E? = null) {
    companion object {

        fun <T, E> success(data: T?):GenericDataResult<T, E>{
            return GenericDataResult(Status.SUCCESS, data)
        }

        fun <T, E> error(error: E? = null):GenericDataResult<T, E>{
            return GenericDataResult(Status.ERROR, error = error)
        }

        fun <T, E> loading(data: T? = null):GenericDataResult<T, E>{
            return GenericDataResult(Status.LOADING, data)
        }

        /**
         * Carries neither data nor error, only the CLEAR_DATA status.
         */
        fun <T, E> clearData():GenericDataResult<T, E>{
            return GenericDataResult(Status.CLEAR_DATA)
        }
    }
}
