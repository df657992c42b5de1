package com.fenranex.ghanadating.libs.permissions

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity

/**
 * Asks for a set of runtime permissions. request() reports at once when all are already granted;
 * otherwise the system dialog opens and the activity must forward its
 * onRequestPermissionsResult here, which reports the answer to the callback.
 */
open class PermissionsRequest(
    private val activity: BaseActivity,
    private val permissions: Array<String>,
    private val requestCode: Int
) {

    companion object {
        fun hasPermissions(permissions: Array<String>): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(Application.instance, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private var callback: RequestPermissionsCallback? = null

    fun setRequestPermissionsCallback(callback: RequestPermissionsCallback) {
        this.callback = callback
    }

    fun request() {
        if (hasPermissions(permissions)) {
            callback?.onResult(true)
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }

    /**
     * Results for other request codes are ignored. A cancelled dialog (no results) counts as
     * denied.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != this.requestCode) return
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        callback?.onResult(granted)
    }
}
