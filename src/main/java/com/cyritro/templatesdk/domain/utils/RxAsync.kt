package com.cyritro.templatesdk.domain.utils

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object RxAsync {
    /**
     * Subscribes on the IO scheduler, so the wrapped work never runs on the caller's thread.
     * Results are delivered on that worker thread; callers post them to LiveData.
     */
    fun <T> getAsync(observable: Observable<T>): Observable<T> {
        return observable.subscribeOn(Schedulers.io())
    }
}
