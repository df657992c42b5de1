/*
 * Shows a user's profile photos in a four-column grid and, when that user is the logged-in one,
 * lets them add a photo from the camera or the gallery. onCreate fetches the portal, then the
 * user, and only after both succeed calls load, which pages photos in through loadPhotos as the
 * grid's lazy loader asks for more. A picked photo goes through uploadPhoto, which compresses it,
 * uploads it with a progress dialog, and then reloads from page 0. All background work runs in
 * uiScope, which onDestroy cancels.
 */
package com.fenranex.ghanadating.views.myphotos

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionErrorType
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.libs.GridLazyLoader
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.SpotlightHelper
import com.fenranex.ghanadating.libs.ViewHelper
import com.fenranex.ghanadating.libs.uploader.PhotoUploaderV3
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.ghanadating.views.mediapicker.MediaPickerBottomSheetDialogFragment
import com.wooplr.spotlight.SpotlightView
import kotlinx.android.synthetic.main.activity_my_photos.*
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.jetbrains.anko.alert

class MyPhotosActivity : BaseActivity() {


    companion object {

        private const val USER_ID_EXTRA = "userId"

        fun open(activity: BaseActivity, userId: String) {
            val intent = Intent(activity, MyPhotosActivity::class.java)
            intent.putExtra(USER_ID_EXTRA, userId)
            // The same request code 25001 is checked in onActivityResult, which reloads when such
            // a launch returns RESULT_OK.
            activity.startActivityForResult(intent, 25001)
        }

    }

    private var adapter: MyPhotosAdapter? = null
    private var user: User? = null
    private var portal: Portal? = null
    private var mediaPicker: MediaPickerBottomSheetDialogFragment? = null
    internal var progressDialog: ProgressDialog? = null
    private var spotlightView: SpotlightView? = null
    /**
     * Coroutines launched here are cancelled in onDestroy, so catch blocks must rethrow
     * CancellationException rather than show an error alert.
     */
    private val uiScope = MainScope()

    /**
     * Relies on user having been set by onCreate, which happens before load fills the grid with
     * clickable items.
     */
    private val onItemClickListener = MyPhotosAdapter.OnItemClickListener { photo ->
        PhotosGalleryActivity.openProfilePhotos(activity, user!!.objectId, photo.id)
    }


    private val onLoadMoreListener = GridLazyLoader.OnLoadMoreListener {
        // Each request asks for the lazy loader's next page, and loadPhotos appends that page
        // instead of replacing the data.
        loadPhotos(adapter!!.fullGridLazyLoader.nextPage)
    }

    /**
     * Only a camera shot or a single gallery image starts an upload; dismissal, video capture and
     * multiple selection do nothing.
     */
    private val mediaPickerCallback = object : MediaPickerBottomSheetDialogFragment.MediaPickerCallback {
        override fun onMediaPickerDismiss() {

        }

        override fun onVideoCapture(file: File) {

        }

        override fun onPhotoShot(file: File) {
            uploadPhoto(file)
        }

        override fun onSingleImageSelected(file: File) {
            uploadPhoto(file)
        }

        override fun onMultipleImageSelected(files: List<File>) {

        }

    }

    /**
     * Shows the upload button and its spotlight only when the viewed user equals the logged-in
     * user, then reloads from the first page.
     */
    internal fun load() {
        progressBar?.visibility = View.VISIBLE

        if (User.isLogged() && User.getLoggedUser() == user) {
            fab?.visibility = View.VISIBLE

            spotlightView = SpotlightHelper.showUploadNewProfilePhotoSpotlight(this, fab)
        }

        loadPhotos(0)
    }

    internal fun dismissUploadProgressDialog(progressDialog: ProgressDialog?) {
        if (progressDialog != null && progressDialog.isShowing) {
            try {
                // Dismissal is posted to the UI thread, and any exception from it is swallowed.
                runOnUiThread { progressDialog.dismiss() }
            } catch (ignored: Exception) {

            }

        }
    }

    private fun showProgressDialog() {
        // Each upload creates a new dialog and replaces the field, so later progress updates and
        // dismissal go to the newest dialog.
        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.loading))
        // Determinate horizontal bar from 0 to 100 that the user cannot cancel, driven by
        // uploadPhoto.
        progressDialog?.isIndeterminate = false
        progressDialog?.max = 100
        progressDialog?.progress = 0
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)

    }

    private fun uploadPhoto(file: File) {
        // Returns without uploading only when no portal was loaded and the activity is not
        // finishing.
        if (portal == null && !isFinishing) {
            return
        }

        showProgressDialog()
        progressDialog!!.show()

        uiScope.launch(Dispatchers.Main) {
            try {
                val output = PhotoUploaderV3(file).compress(800, 800).await()

                // Marks compression as done before the upload starts reporting its own progress.
                progressDialog?.progress = 15

                // Compression counts for the first 15%, the upload fills the remaining 85%
                backendManager.backend().photo.createProfilePhoto(output) { uploadProgressListener ->
                    progressDialog?.progress = (uploadProgressListener.percent * 0.85f + 15f).toInt()
                }

                // After a successful upload the dialog closes, the grid reloads from page 0, and
                // other listeners on RxBus are told the profile changed.
                dismissUploadProgressDialog(progressDialog)

                progressBar?.visibility = View.VISIBLE

                load()

                RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_PROFILE_UPDATED))

            } catch (e: GraphqlException) {

                // Only the PhotoNotAllowed error shows an alert; any other GraphQL error closes
                // the dialog without a message.
                if (e.containsErrorType(GraphqlExceptionErrorType.PhotoNotAllowed)) {
                    alert(getString(R.string.this_photo_is_not_allowed), getString(R.string.error)) {
                        positiveButton(android.R.string.yes) {

                        }
                    }.show()
                }

                dismissUploadProgressDialog(progressDialog)

            }catch (e: ApolloNetworkException) {

                dismissUploadProgressDialog(progressDialog)

                alert(getString(R.string.internet_connection_error), getString(R.string.error)) {
                    positiveButton(android.R.string.yes) {

                    }
                }.show()

            }catch (e: Exception) {
                // Rethrown so cancellation from onDestroy ends the coroutine instead of being
                // reported as an upload error.
                if (e is CancellationException) throw e

                dismissUploadProgressDialog(progressDialog)

                alert(getString(R.string.an_error_has_occurred), getString(R.string.error)) {
                    positiveButton(android.R.string.yes) {

                    }
                }.show()

            }
        }

    }


    private fun loadPhotos(page: Int) {
        // An empty first page shows the welcome text again; a failed request hides the progress
        // bar and shows an error.
        welcomeTextView?.visibility = View.GONE
        uiScope.launch(Dispatchers.Main) {
            try {

                // For example, page 0 replaces the grid's items and page 2 appends to them.
                val photos = backendManager.backend().photo.profilePhotos(page)

                try {
                    if (page == 0) {
                        // The welcome text hidden above becomes visible again only when the first
                        // page has no photos.
                        adapter?.updateDataSet(adapter!!.getMyPhotosItems(photos))

                        if(photos.isEmpty()) {
                            welcomeTextView?.visibility = View.VISIBLE
                        }
                    } else {
                        adapter?.addItems(adapter!!.getMyPhotosItems(photos))
                    }

                    // If updating the adapter throws, the exception is swallowed and the progress
                    // bar is not hidden.
                    progressBar?.visibility = View.GONE
                } catch (ignored: Exception) {

                }

            } catch (e: Exception) {
                // Cancellation is passed on; any other failure hides the progress bar and shows a
                // generic error alert.
                if (e is CancellationException) throw e

                progressBar?.visibility = View.GONE

                alert(getString(R.string.an_error_has_occurred), getString(R.string.error)) {
                    positiveButton(android.R.string.yes) {

                    }
                }.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_photos)

        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        // The picker offers only the camera and gallery buttons, and its results arrive through
        // mediaPickerCallback.
        mediaPicker = MediaPickerBottomSheetDialogFragment.Builder()
            .enablePhotoCameraButton(true)
            .enableGalleryButton(true)
            .build()

        mediaPicker?.mediaPickerCallback = mediaPickerCallback

        recyclerView.layoutManager = GridLayoutManager(this, 4)
        adapter = MyPhotosAdapter(this, recyclerView)
        recyclerView.adapter = adapter
        adapter?.fullGridLazyLoader?.setOnLoadMoreListener(onLoadMoreListener)
        adapter?.setOnItemClickListener(onItemClickListener)

        progressBar.visibility = View.VISIBLE


        val userId = intent.getStringExtra(USER_ID_EXTRA)

        // Portal and user are fetched one after the other; if either call fails or the extra is
        // missing, load never runs and the progress bar stays visible.
        Application.getInstance().getPortal { portal, e ->
            if (e == null) {
                this.portal = portal

                if (userId != null) {
                    User.find(userId) { user1, e1 ->
                        if (e1 == null) {
                            this.user = user1
                            load()
                        }
                    }
                }
            }
        }


        fab.setOnClickListener {
            // The button stays hidden unless load found the logged-in user's own profile.
            mediaPicker?.show(supportFragmentManager, "MEDIA_PICKER")
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Every permission result is also handed to the media picker.
        mediaPicker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every activity result goes to the media picker first, whatever its request code.
        mediaPicker?.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 25001 && resultCode == Activity.RESULT_OK) {
            // Passes the OK result on to whichever activity opened this one.
            this.setResult(Activity.RESULT_OK)

            // Reloads only if the user was already fetched, because load needs user.
            if (user != null) {
                load()
            }
        }
    }

    override fun onDestroy() {
        uiScope.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {

        try {
            // While the spotlight is showing, back sends it a synthetic touch and consumes the
            // press instead of leaving the screen.
            if (spotlightView != null) {
                if (spotlightView!!.isShown) {

                    spotlightView?.dispatchTouchEvent(ViewHelper.getOnTouchMotionEvent())
                    return
                }
            }
        } catch (e: Exception) {

            // Errors from the spotlight are logged, and the activity then falls back to the normal
            // back behaviour.
            Logger.error(e)
        }

        super.onBackPressed()
    }

}
