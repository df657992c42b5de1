// Stand-in for Koin 1.x (org.koin), which no registry serves: KoinComponent and its lazy inject().
package org.koin.standalone

import org.koin.core.Koin

interface KoinComponent

inline fun <reified T : Any> KoinComponent.inject(): Lazy<T> = KoinComponentLazy { Koin.get(T::class) }

/**
 * Resolved on first use, and again after Koin starts anew: a KoinComponent is often a Kotlin
 * object, which outlives the Application (and the Koin start) that first served it.
 */
class KoinComponentLazy<T : Any>(private val resolve: () -> T) : Lazy<T> {
    private var generation = -1
    private var instance: T? = null

    override val value: T
        @Synchronized get() {
            if (generation != Koin.generation) {
                instance = resolve()
                generation = Koin.generation
            }
            return instance!!
        }

    override fun isInitialized(): Boolean = generation == Koin.generation
}
