package com.fenranex.ghanadating.libs.permissions

/**
 * Receives whether every permission of a PermissionsRequest was granted.
 */
fun interface RequestPermissionsCallback {
    fun onResult(granted: Boolean)
}
