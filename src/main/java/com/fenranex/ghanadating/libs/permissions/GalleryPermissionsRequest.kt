package com.fenranex.ghanadating.libs.permissions

import android.Manifest
import com.fenranex.ghanadating.base.BaseActivity

/**
 * Asks for access to shared storage, to save media into the gallery.
 */
class GalleryPermissionsRequest(activity: BaseActivity) :
    PermissionsRequest(activity, galleryPermissions, defaultRequestCode) {

    companion object {
        private val galleryPermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        private const val defaultRequestCode: Int = 4084
    }
}
