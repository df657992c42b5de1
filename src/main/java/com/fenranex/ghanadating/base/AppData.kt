/*
 * Supplies the server's current time as Rx Singles and caches a Time built from it: getTime
 * fetches through getServerTimeAsync, wraps the DateTime in a Time and stores it, so later calls
 * emit the stored value without a backend call.
 */
package com.fenranex.ghanadating.base

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime

class AppData(private val backendManager: BackendManager) {

    private var serverTime: DateTime? = null
    private var time: Time? = null

    /**
     * The null check runs when this method is called, not on subscription, so the returned
     * Single's source is chosen at that moment.
     */
    fun getServerTimeAsync(): Single<DateTime> {
        return when {
            serverTime != null -> Single.create { emitServerTime(this, it) }
            else -> rxSingle { backendManager.backend().server.time() }
        }
    }

    fun getTime(): Single<Time> {
        return when {
            time != null -> Single.create { emitTime(this, it) }
            else -> getServerTimeAsync()
                .flatMap { createTimeSource(it) }
                .doOnSuccess { storeTime(this, it) }
        }
    }

    companion object {
        private fun emitServerTime(appData: AppData, emitter: SingleEmitter<DateTime>) {
            emitter.onSuccess(appData.serverTime!!)
        }

        private fun emitTime(appData: AppData, emitter: SingleEmitter<Time>) {
            emitter.onSuccess(appData.time!!)
        }

        private fun createTimeSource(serverTime: DateTime): SingleSource<Time> {
            return Single.create { emitNewTime(serverTime, it) }
        }

        private fun emitNewTime(serverTime: DateTime, emitter: SingleEmitter<Time>) {
            emitter.onSuccess(Time(serverTime))
        }

        private fun storeTime(appData: AppData, time: Time) {
            appData.time = time
        }
    }

}
