package com.fenranex.ghanadating.inlines

import com.fenranex.ghanadating.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Emits true when the Completable completes.
 */
fun Completable.toSingle(): Single<Boolean> = toSingleDefault(true)

/**
 * Works on the io scheduler and delivers on the main thread.
 */
fun <T> Single<T>.with(schedulerProvider: SchedulerProvider): Single<T> =
    subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
