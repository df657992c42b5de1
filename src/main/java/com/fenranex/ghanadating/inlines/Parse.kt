package com.fenranex.ghanadating.inlines

import bolts.Continuation
import com.parse.ParseObject
import io.reactivex.Single
import rx.bolts2.RxTask

/**
 * Saves when subscribed and emits the object once saved.
 */
fun <T : ParseObject> T.saveAsync(): Single<T> =
    RxTask.single(saveInBackground().onSuccess(Continuation<Void, T> { this }))
