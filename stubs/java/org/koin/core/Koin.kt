// Stand-in for Koin 1.x (org.koin), which no registry serves: the container behind module {},
// inject() and startKoin(). A single is built on its first request and then kept; a factory is
// built on every request.
package org.koin.core

import org.koin.core.parameter.ParameterList
import org.koin.dsl.module.Module
import kotlin.reflect.KClass

enum class Kind { Single, Factory }

class BeanDefinition<T : Any>(
    val clazz: KClass<T>,
    val kind: Kind,
    val definition: (ParameterList) -> T
)

class NoBeanDefFoundException(message: String) : RuntimeException(message)

object Koin {
    private val definitions = HashMap<KClass<*>, BeanDefinition<*>>()
    private val singles = HashMap<KClass<*>, Any>()

    /** Counts the starts, so a component that outlives a start can tell its instances are gone. */
    @Volatile
    var generation = 0
        private set

    /** Replaces whatever an earlier start registered, and drops the singles it built. */
    @Synchronized
    fun start(modules: List<Module>) {
        definitions.clear()
        singles.clear()
        generation++
        for (module in modules) {
            for (definition in module.definitions) {
                definitions[definition.clazz] = definition
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(clazz: KClass<T>, parameters: ParameterList = ParameterList()): T {
        // One lock for the whole graph: a single's definition may itself get() other singles.
        synchronized(this) {
            val definition = definitions[clazz] as BeanDefinition<T>?
                ?: throw NoBeanDefFoundException("No definition found for ${clazz.qualifiedName}: is Koin started with a module declaring it?")
            return when (definition.kind) {
                Kind.Factory -> definition.definition(parameters)
                Kind.Single -> (singles[clazz] as T?) ?: definition.definition(parameters).also { singles[clazz] = it }
            }
        }
    }
}
