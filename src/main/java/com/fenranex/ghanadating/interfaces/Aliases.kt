/*
 * Declares a shorthand type for single-argument callbacks that return nothing.
 */
package com.fenranex.ghanadating.interfaces

typealias UnitWithT<T> = (T) -> Unit
