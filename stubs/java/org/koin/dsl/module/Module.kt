// Stand-in for Koin 1.x (org.koin), which no registry serves: module { single { } factory { } }.
package org.koin.dsl.module

import org.koin.core.BeanDefinition
import org.koin.dsl.context.ModuleDefinition

class Module(val definitions: List<BeanDefinition<*>>)

fun module(definition: ModuleDefinition.() -> Unit): Module =
    Module(ModuleDefinition().apply(definition).definitions)
