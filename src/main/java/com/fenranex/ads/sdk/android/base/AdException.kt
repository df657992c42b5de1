package com.fenranex.ads.sdk.android.base

/**
 * The error given to a listener's onError: the ad could not be requested, read or shown.
 */
class AdException(message: String, cause: Throwable? = null) : Exception(message, cause)
