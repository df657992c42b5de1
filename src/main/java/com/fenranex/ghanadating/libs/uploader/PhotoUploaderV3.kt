/*
 * Produces a downscaled, rotation-corrected PNG copy of the given image file in the app's external
 * cache directory and delivers it asynchronously as an RxJava Single. compress first runs
 * rotateIfNeededAndCompressBitmap, which decodes the file, works out target dimensions with
 * calculateSize2 and passes them to ImageUtils. The resulting bitmap then flows through flatMap
 * into a second Single that writes it to a new file. An exception in either stage reaches the
 * subscriber as an error instead of being thrown.
 */
package com.fenranex.ghanadating.libs.uploader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.libs.ImageUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class PhotoUploaderV3(private val file: File) {

    /**
     * Returns [width, height] for the target size, and an image already within both limits keeps
     * its own size. Otherwise only the longer side is checked and scaled to its limit. Example:
     * 4000x3000 with limits 1024x1024 is landscape, so scale = 1024 / 4000 = 0.256 and the result
     * is 1024x768.
     */
    private fun calculateSize2(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Array<Int> {
        var width = maxWidth
        var height = maxHeight
        if (bitmap.width <= maxWidth && bitmap.height <= maxHeight) {
            width = bitmap.width
            height = bitmap.height
        } else {
            // scale along the longer side, keeping the aspect ratio
            if (bitmap.width > bitmap.height) {
                val scale: Float = maxWidth.toFloat() / bitmap.width.toFloat()
                height = (bitmap.height * scale).toInt()
            } else {
                val scale: Float = maxHeight.toFloat() / bitmap.height.toFloat()
                width = (bitmap.width * scale).toInt()
            }
        }
        return arrayOf(width, height)
    }

    private fun rotateIfNeededAndCompressBitmap(maxWidth: Int, maxHeight: Int): Single<Bitmap> {
        return Single.create { emitter ->
            try {
                val bitmapRaw = BitmapFactory.decodeFile(file.absolutePath)
                val newSize = calculateSize2(bitmapRaw, maxWidth, maxHeight)
                val resizedBitmap = ImageUtils.rotateBitmapIfNeededAndCompress(file, newSize[0], newSize[1])
                emitter.onSuccess(resizedBitmap)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    fun compress(maxWidth: Int, maxHeight: Int): Single<File> {
        return rotateIfNeededAndCompressBitmap(maxWidth, maxHeight)
            .flatMap { bitmap ->
                Single.create { emitter: SingleEmitter<File> ->
                    try {
                        val externalCacheDir = Application.instance.externalCacheDir
                        // A random UUID name stops each call from overwriting an earlier output.
                        val resultFile = File(externalCacheDir, UUID.randomUUID().toString() + ".png")
                        val fOut = FileOutputStream(resultFile)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut)
                        fOut.close()
                        emitter.onSuccess(resultFile)
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }
            }
    }

    companion object
}
