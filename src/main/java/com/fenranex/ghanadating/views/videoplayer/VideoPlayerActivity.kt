/*
 * Plays a video chosen by id and prefers a copy kept in a folder named by the app_name string on
 * external storage. onCreate sets up the player, the progress dialog and the permission request.
 * It then loads the Video record and asks for gallery permission, and the permission result picks
 * the source. With permission, an existing file plays locally; a missing file is downloaded whole
 * into memory, written out, then played, with the remote URL as the fallback. Without permission,
 * or when the path escapes the folder, the video streams from its URL.
 */
package com.fenranex.ghanadating.views.videoplayer

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import com.afollestad.easyvideoplayer.EasyVideoCallback
import com.afollestad.easyvideoplayer.EasyVideoPlayer
import com.parse.ParseException
import com.fenranex.dating.backend.models.Video
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.interfaces.SuccessCallback
import com.fenranex.ghanadating.libs.FileUtils
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.permissions.GalleryPermissionsRequest
import com.fenranex.ghanadating.libs.permissions.RequestPermissionsCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlayerActivity : BaseActivity() {
    private var easyVideoPlayer: EasyVideoPlayer? = null
    private var progressDialog: ProgressDialog? = null
    private var galleryPermissionsRequest: GalleryPermissionsRequest? = null
    /**
     * Set by the backend lookup in onCreate; the source and permission helpers read it with !!, so
     * they must run only after that lookup succeeds.
     */
    private var video: Video? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        showStatusBar(false)
        galleryPermissionsRequest = GalleryPermissionsRequest(activity)
        galleryPermissionsRequest?.setRequestPermissionsCallback(permissionsCallback)
        easyVideoPlayer = findViewById(R.id.easy_video_player)
        easyVideoPlayer?.setAutoPlay(true)
        easyVideoPlayer?.setCallback(playerCallback)
        progressDialog = ProgressDialog(this)
        progressDialog?.progress = 0
        // Not cancelable, so it stays up until dismissProgressDialog runs in downloadVideo's
        // finally block.
        progressDialog?.setCancelable(false)
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog?.max = 100
        val extras = intent.extras
        // The id is put there by open(), and the extras must be present or !! throws.
        val videoId = extras!!.getString(EXTRA_VIDEO_ID)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                video = backendManager.backend().video.video(videoId!!)
                // The request is issued only after the record loads, because
                // onGalleryPermissionResult reads the video's name and URL.
                galleryPermissionsRequest?.request()
            } catch (e: Exception) {
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result to the request object that was given permissionsCallback in
        // onCreate.
        galleryPermissionsRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Reads the whole response into memory in 1024-byte chunks until read returns -1. A 50 MB
     * video therefore needs about 50 MB of heap, plus the copy that toByteArray makes.
     */
    @Throws(Exception::class)
    fun recoverVideoFromUrl(urlText: String?): ByteArray? {
        val url = URL(urlText)
        val outputStream = ByteArrayOutputStream()
        url.openStream().use { input ->
            val buffer = ByteArray(1024)
            var n: Int
            while (-1 != input.read(buffer).also { n = it }) {
                outputStream.write(buffer, 0, n)
            }
        }
        return outputStream.toByteArray()
    }

    /**
     * The callback receives null on success, or a ParseException with code 100 for any failure.
     * Only the network read and the file write run on the IO dispatcher.
     */
    private fun downloadVideo(file: File, callback: SuccessCallback?) {
        // Once the activity is finishing, nothing runs, not even the callback.
        if (isFinishing) return
        if (progressDialog != null) {
            progressDialog!!.show()
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // createNewFile returns false if the file already exists, and that case is
                // reported as an error rather than overwritten.
                if (file.createNewFile()) {
                    val url = video!!.url
                    withContext(Dispatchers.IO) {
                        FileOutputStream(file).use { fileOutputStream ->
                            fileOutputStream.write(recoverVideoFromUrl(url))
                        }
                    }
                    callback?.success(null)
                } else {
                    callback?.success(ParseException(100, "Can't create new file"))
                }

            } catch (exc: IOException) {
                // The partial file is removed so that a later run's file.exists() check does not
                // pick up a truncated copy.
                file.delete()
                callback?.success(ParseException(100, exc.message))
            } catch (e: Exception) {
                file.delete()
                callback?.success(ParseException(100, e.message))
            } finally {
                // Runs on every path out of the try, so the non-cancelable dialog is closed after
                // both success and failure.
                dismissProgressDialog(progressDialog)
            }
        }
    }

    private fun setRemoteSource() {
        try {
            // Any exception here, including the one from !! when the record never loaded, is
            // logged instead of propagating.
            easyVideoPlayer?.setSource(Uri.parse(video!!.url))
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    private fun setLocalSource(file: File) {
        try {
            // Parsing a bare absolute path gives a Uri with no scheme, only a path.
            easyVideoPlayer?.setSource(Uri.parse(file.absolutePath))
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    /**
     * The companion helper cannot reach instance members by itself, so the activity is passed to
     * it explicitly.
     */
    private val permissionsCallback = RequestPermissionsCallback { granted -> onGalleryPermissionResult(this@VideoPlayerActivity, granted) }
    /**
     * The player needs a callback set, and every event is ignored here.
     */
    private var playerCallback = object : EasyVideoCallback {
        override fun onPreparing(player: EasyVideoPlayer?) {}
        override fun onPrepared(player: EasyVideoPlayer?) {}
        override fun onBuffering(percent: Int) {}
        override fun onError(player: EasyVideoPlayer?, e: Exception?) {}
        override fun onCompletion(player: EasyVideoPlayer?) {}
        override fun onRetry(player: EasyVideoPlayer?, source: Uri?) {}
        override fun onSubmit(player: EasyVideoPlayer?, source: Uri?) {}
    }

    companion object {
        private const val EXTRA_VIDEO_ID = "videoId"
        fun open(activity: BaseActivity, videoId: String) {
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            intent.putExtra(EXTRA_VIDEO_ID, videoId)
            activity.startActivity(intent)
        }

        @Suppress("DEPRECATION")
        private fun onGalleryPermissionResult(activity: VideoPlayerActivity, granted: Boolean) {
            if (granted) {
                // For a video named clip.mp4, the target is <external root>/<app_name>/clip.mp4.
                val root = File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name))
                val file = File(root.toString() + "/" + activity.video!!.name)
                // A name such as ../x.mp4 resolves outside the folder; such names stream instead
                // of being written there.
                if (!isInsideFolder(root, file)) {
                    activity.setRemoteSource()
                    return
                }
                // If the folder neither exists nor can be created, no source is set.
                if (root.exists() || root.mkdirs()) {
                    if (file.exists()) {
                        activity.setLocalSource(file)
                    } else {
                        activity.downloadVideo(file) { exc -> onVideoDownloaded(file, activity, exc) }
                    }
                }
            } else {
                activity.setRemoteSource()
            }
        }

        private fun isInsideFolder(base: File, file: File): Boolean {
            return try {
                // The separator keeps sibling folders from matching by prefix: with root /sd/App,
                // the file /sd/AppOld/v.mp4 does not start with /sd/App/, and root itself is
                // rejected too.
                file.canonicalPath.startsWith(base.canonicalPath + File.separator)
            } catch (e: IOException) {
                // A path that cannot be resolved counts as outside, so the caller streams.
                false
            }
        }

        private fun onVideoDownloaded(file: File, activity: VideoPlayerActivity, exc: ParseException?) {
            if (exc == null) {
                // On success, the new file is handed to FileUtils.refreshGallery before local
                // playback; any error falls back to the remote URL.
                FileUtils.refreshGallery(file)
                activity.setLocalSource(file)
            } else {
                Log.e("Err", "===============> " + exc + ".message")
                activity.setRemoteSource()
            }
        }
    }
}
