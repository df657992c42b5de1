/*
 * Downloads a URL into the app cache directory, naming the file by the MD5 hash of the URL, and
 * reuses a cached file when one exists. Data is written to a ".part" file first. On success it is
 * renamed to the hashed name; on failure the partial file is deleted. Progress and errors are
 * posted to the main looper, the success callback runs on whichever thread delivers the response,
 * and a cache hit calls back synchronously.
 */
package com.fenranex.ghanadating.libs

import android.os.Handler
import android.util.Log
import com.github.kittinunf.fuel.Fuel
import com.mcxiaoke.koi.HASH
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.interfaces.UnitWithT
import java.io.File

class ImageDownloadAsync(private val url: String) {

    /**
     * Cache key, so the same URL always maps to the same file name.
     */
    val fileName: String = HASH.md5(url)

    private fun findExistingFile(): File? {
        val file = File(Application.instance.cacheDir, fileName)
        Log.e("Err", "ExistingFile: ${file.absolutePath}")
        if(!file.exists()) {
            return null
        }
        return file
    }

    private fun download(downloadCallback: (File?, Exception?) -> Unit, progressCallback: UnitWithT<Int>) {
        if(findExistingFile() != null) {
           val file =  findExistingFile()
            downloadCallback(file!!, null)
            return
        }
        val handler = Handler(Application.instance.mainLooper)
        var lFile: File? = null
        Fuel.download(url)
            .destination { _, _ ->
                lFile = File(Application.instance.cacheDir, "$fileName.part")
                lFile!!
            }
            .progress { readBytes, totalBytes ->
                val progress = (readBytes.toFloat() / totalBytes.toFloat() * 100).toInt()
                handler.post { progressCallback(progress) }
            }
            .response { _, _, result ->

                result.component2()?.apply {
                    lFile?.delete()
                    handler.post { downloadCallback(null, this) }
                } ?: run {
                    val file = File(Application.instance.cacheDir, fileName)
                    // If the rename fails, the caller still receives the ".part" file, so its name
                    // will not equal fileName.
                    downloadCallback(if (lFile!!.renameTo(file)) file else lFile!!, null)
                }
            }
    }

    /**
     * Exceptions thrown while starting the download are caught and passed to downloadCallback.
     */
    fun execute(downloadCallback: (File?, Exception?) -> Unit, progressCallback: UnitWithT<Int>) {
        try {
            download(downloadCallback, progressCallback)
        } catch (e: Exception) {
            downloadCallback(null, e)
        }
    }

}
