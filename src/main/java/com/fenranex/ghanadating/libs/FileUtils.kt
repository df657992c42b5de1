package com.fenranex.ghanadating.libs

import android.media.MediaScannerConnection
import com.fenranex.ghanadating.base.Application
import java.io.File

object FileUtils {

    /**
     * Asks the media scanner to index file, so a saved photo or video shows up in the gallery.
     */
    fun refreshGallery(file: File) {
        MediaScannerConnection.scanFile(Application.instance, arrayOf(file.absolutePath), null, null)
    }
}
