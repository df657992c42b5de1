// Stand-in for Koin 1.x for Android (org.koin.android), which no registry serves: startKoin() for
// the Application and the lazy inject() of Activities and Fragments (both ComponentCallbacks).
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.Koin
import org.koin.dsl.module.Module

/**
 * Loads [modules] into the container, replacing an earlier start. [androidContext] is taken for
 * the call form `startKoin(this, modules)`; no module here asks for it.
 */
@Suppress("UNUSED_PARAMETER")
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>) {
    Koin.start(modules)
}

inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy { Koin.get(T::class) }
