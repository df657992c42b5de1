package com.fenranex.ghanadating.interfaces

import com.parse.ParseException

/**
 * Tells that a job ended; the exception is null on success.
 */
fun interface SuccessCallback {
    fun success(e: ParseException?)
}
