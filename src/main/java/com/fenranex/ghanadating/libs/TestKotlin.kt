/*
 * Logs a fixed message at error level when test is called.
 */
package com.fenranex.ghanadating.libs

class TestKotlin {

    companion object {
        fun test() {
            Logger.error("Testing Kotlin")
        }
    }
}
