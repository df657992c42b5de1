/*
 * Supplies PermissionsRequest with fine location as the only permission, and a default request
 * code for when the caller gives none. The companion's hasPermissions checks that same set without
 * needing an activity.
 */
package com.fenranex.ghanadating.libs.permissions

import android.Manifest
import com.fenranex.ghanadating.base.BaseActivity

class LocationPermissionsRequest: PermissionsRequest {

    companion object {
        private val locationPermissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
        )

        fun hasPermissions(): Boolean {
            return PermissionsRequest.hasPermissions(LocationPermissionsRequest.locationPermissions)
        }

        private const val defaultRequestCode: Int = 4083
    }

    constructor(activity: BaseActivity) : super(activity, locationPermissions, defaultRequestCode)
    constructor(activity: BaseActivity, requestCode: Int) : super(activity, locationPermissions, requestCode)
}
