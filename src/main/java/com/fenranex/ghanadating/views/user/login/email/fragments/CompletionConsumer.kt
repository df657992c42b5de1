/*
 * Rx success consumer that ignores the emitted value, reports progress 100, then calls the
 * optional done callback.
 */
package com.fenranex.ghanadating.views.user.login.email.fragments

import io.reactivex.functions.Consumer

internal class CompletionConsumer(
    private val progressCallback: ((progress: Int) -> Unit)?,
    private val doneCallback: (() -> Unit)?
) : Consumer<Any> {
    override fun accept(p1: Any?) {
        progressCallback?.invoke(100)
        doneCallback?.invoke()
    }
}
