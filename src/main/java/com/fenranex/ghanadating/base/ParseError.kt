/*
 * Holds one named numeric error code as a compile-time constant.
 */
package com.fenranex.ghanadating.base

object ParseError {
    const val codePhotoNotAllowed = 1100
}
