// Stand-in for Koin 1.x (org.koin), which no registry serves: the parameters a definition
// receives, destructured as in `factory { (activity: BaseActivity, enabled: Boolean) -> ... }`.
package org.koin.core.parameter

@Suppress("UNCHECKED_CAST")
class ParameterList(vararg val values: Any?) {

    operator fun <T> component1(): T = elementAt(0)
    operator fun <T> component2(): T = elementAt(1)

    private fun <T> elementAt(index: Int): T {
        if (index >= values.size) {
            throw IllegalStateException("Definition asks for parameter ${index + 1}, but only ${values.size} given")
        }
        return values[index] as T
    }
}
