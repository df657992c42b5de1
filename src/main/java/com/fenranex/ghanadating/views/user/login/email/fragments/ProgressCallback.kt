/*
 * Wraps an Int-taking lambda as a Function1 that forwards each progress value.
 */
package com.fenranex.ghanadating.views.user.login.email.fragments

internal class ProgressCallback(val callback: (progress: Int) -> Unit) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        callback(p1)
    }
}
