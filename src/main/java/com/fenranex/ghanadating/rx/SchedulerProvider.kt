/*
 * Hands out RxJava's computation and io schedulers and Android's main-thread scheduler from one
 * injectable object.
 */
package com.fenranex.ghanadating.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {
    fun computation() : Scheduler {
        return Schedulers.computation()
    }

    fun io() : Scheduler {
        return Schedulers.io()
    }

    fun ui() : Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
