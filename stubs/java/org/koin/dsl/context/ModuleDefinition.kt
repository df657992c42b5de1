// Stand-in for Koin 1.x (org.koin), which no registry serves: the receiver of module { },
// declaring singles and factories and resolving their dependencies with get().
package org.koin.dsl.context

import org.koin.core.BeanDefinition
import org.koin.core.Kind
import org.koin.core.Koin
import org.koin.core.parameter.ParameterList

class ModuleDefinition {
    @PublishedApi
    internal val definitions = ArrayList<BeanDefinition<*>>()

    inline fun <reified T : Any> single(noinline definition: (ParameterList) -> T) {
        definitions.add(BeanDefinition(T::class, Kind.Single, definition))
    }

    inline fun <reified T : Any> factory(noinline definition: (ParameterList) -> T) {
        definitions.add(BeanDefinition(T::class, Kind.Factory, definition))
    }

    inline fun <reified T : Any> get(): T = Koin.get(T::class)
}
