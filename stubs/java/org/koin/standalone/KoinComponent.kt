// Stand-in for Koin 1.x (org.koin), which no registry serves: KoinComponent and its lazy inject().
package org.koin.standalone

import org.koin.core.Koin

interface KoinComponent

inline fun <reified T : Any> KoinComponent.inject(): Lazy<T> = lazy { Koin.get(T::class) }
