/*
 * Shows a swipeable gallery of either a conversation's photos or a user's profile photos, chosen
 * from the launching intent. For the logged-in user's own gallery it also offers menu actions to
 * delete a photo or make it the profile photo. Loads run on the io scheduler and deliver to the
 * main thread, where the pager adapter is filled and selectCurrentPhoto moves to the requested
 * photo. Each page change or selection calls updatePhotoActions, which sets the flags and ownPhoto
 * that onCreateOptionsMenu and both actions read. Successful changes set RESULT_OK, reload page
 * zero and broadcast a profile update on RxBus.
 */
package com.fenranex.ghanadating.views.gallery.photos

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.dating.backend.models.Photo
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.base.cloud.PhotoController
import com.fenranex.ghanadating.base.cloud.UserInfoController
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.libs.SnackbarHelper
import com.fenranex.ghanadating.libs.views.HackyViewPager
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.gallery.adapter.NewPhotosGalleryPagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PhotosGalleryActivity : BaseActivity() {

    /**
     * Id of the photo to show once photos load. It comes from the intent and is replaced after
     * setting a profile photo or when a post-delete reload picks the first photo.
     */
    private var selectedPhotoId: String? = null

    private var user: User? = null

    private var viewPager: HackyViewPager? = null

    private var pagerAdapter: NewPhotosGalleryPagerAdapter? = null

    private var coordinatorLayout: CoordinatorLayout? = null

    private var toolbar: Toolbar? = null

    /**
     * True only when the gallery was opened with a user id equal to the logged-in user's object
     * id; every menu action depends on it.
     */
    private var isOwnGallery = false

    /**
     * Set to true each time updatePhotoActions runs for the own gallery and never reset to false.
     */
    private var canDeletePhoto = false

    /**
     * True when the shown photo's id matches the logged user's profile photo object id; this hides
     * the set-as-profile item.
     */
    private var isCurrentProfilePhoto = false

    /**
     * Keeps the gallery menu empty until at least one photo has been evaluated by
     * updatePhotoActions.
     */
    private var isMenuReady = false

    /**
     * Raised before reloading after a delete, so the first photo of the refreshed list becomes the
     * selection; it stays raised while the list comes back empty.
     */
    private var selectFirstPhotoOnLoad = false

    /**
     * The last evaluated photo whose userId matched the logged user; the delete and set-profile
     * actions both use its id.
     */
    private var ownPhoto: Photo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("Err", "===========> PhotosGalleryActivity::onCreate")
        setContentView(R.layout.activity_photos_gallery)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        coordinatorLayout = findViewById(R.id.coordinator_layout)
        viewPager = findViewById(R.id.photos_view_pager)
        pagerAdapter = NewPhotosGalleryPagerAdapter(supportFragmentManager, viewPager!!)
        viewPager!!.adapter = pagerAdapter
        if (intent != null && intent.extras != null) {
            val conversationId: String? = intent.extras!!.getString(CONVERSATION_ID_EXTRA)
            val userId: String? = intent.extras!!.getString(USER_ID_EXTRA)
            selectedPhotoId = intent.extras!!.getString(PHOTO_ID_EXTRA)
            // A conversation id wins over a user id when both extras are present; with neither
            // extra, nothing loads.
            if (conversationId != null) {
                loadConversationPhotos(conversationId)
            } else if (userId != null) {
                if (User.isLogged() && (User.getLoggedUser()?.getObjectId() == userId)) {
                    isOwnGallery = true
                }
                loadUser(userId)
            }
        }
        // onPageSelected recomputes the menu flags for the photo at the new position; the first
        // page shown is handled by selectCurrentPhoto calling updatePhotoActions itself.
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                val photo: Photo = pagerAdapter!!.photos.get(position)
                updatePhotoActions(photo)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        showBanner()
        // The adapter reports its item count after each reload, and updateLoadingViews turns that
        // count into visibility of the progress bar and the welcome text.
        if (pagerAdapter != null) {
            pagerAdapter!!.setOnItemsReloadListener(object : NewPhotosGalleryPagerAdapter.OnItemsReloadListener {
                override fun done(count: Int) = updateLoadingViews(count)
            })
        }
    }

    /**
     * With zero or fewer items the progress bar is hidden and the welcome text shown; with any
     * items it is the reverse. Nothing is touched while the activity is finishing.
     */
    private fun updateLoadingViews(itemsCount: Int) {
        if (!isFinishing) {
            if (itemsCount <= 0) {
                val progressBar: ProgressBar? = findViewById(R.id.progressBar)
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE)
                }
                findViewById<TextView>(R.id.welcomeTextView).setVisibility(View.VISIBLE)
            } else {
                val progressBar: ProgressBar? = findViewById(R.id.progressBar)
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE)
                }
                findViewById<TextView>(R.id.welcomeTextView).setVisibility(View.GONE)
            }
        }
    }

    /**
     * Conversation photos are appended to whatever the adapter already holds, then the requested
     * photo is selected.
     */
    private fun loadConversationPhotos(conversationId: String) {
        addDisposable(ConversationController.conversationPhotos(conversationId, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { photos ->
                pagerAdapter?.addPhotos(photos)
                selectCurrentPhoto()
            }, Consumer { throwable -> showLoadError(throwable) }))
    }

    /**
     * User.find answers through a Parse callback; photos load only when it returns no error,
     * otherwise user stays null and the gallery stays unfilled.
     */
    private fun loadUser(userId: String) {
        User.find(userId, GetCallback<User> { user, e: ParseException? ->
            if (e == null) {
                this@PhotosGalleryActivity.user = user
                loadProfilePhotos(0)
            }
        })
    }

    /**
     * Two-step load: the user's object id is first mapped to a user info id, and flatMap feeds
     * that id into the photo query. Page 0 replaces the adapter data and other pages append;
     * nothing happens while user is null.
     */
    private fun loadProfilePhotos(page: Int) {
        if (user != null) {
            addDisposable(UserInfoController.getUserInfoId(user?.getObjectId()!!)
                .flatMap { id ->
                    PhotoController.findDiscoveryUserProfilePhotos(
                        id,
                        page
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { photos ->
                    if (page == 0) {
                        pagerAdapter?.updateDataSet(photos)
                        // After a delete the old selected id no longer exists, so the first photo
                        // of the fresh list takes its place; for example, ids [b, c] make b
                        // selected.
                        if (selectFirstPhotoOnLoad) {
                            if (photos.isNotEmpty()) {
                                selectedPhotoId = photos[0].id
                                selectFirstPhotoOnLoad = false
                            }
                        }
                    } else {
                        pagerAdapter?.addPhotos(photos)
                    }

                    selectCurrentPhoto()
                }, Consumer { e -> showLoadError(e) }
                ))
        }
    }

    /**
     * Scans every adapter photo for selectedPhotoId without breaking, so the last match wins. For
     * example, ids [a, b, c] with b selected give index 1, and the pager jumps there without
     * animation. If no id matches, the pager stays put but the menu flags follow the first photo.
     * Does nothing while selectedPhotoId is null.
     */
    private fun selectCurrentPhoto() {
        if (selectedPhotoId != null) {
            var index = -1
            val photosCount: Int = pagerAdapter!!.photos.size
            if (photosCount > 0) {
                (0 until photosCount).forEach { i ->
                    if (pagerAdapter!!.photos
                            .get(i).id == selectedPhotoId
                    ) index = i
                }
            }
            if (index != -1) {
                viewPager!!.setCurrentItem(index, false)
                val photo: Photo = pagerAdapter!!.photos.get(index)
                updatePhotoActions(photo)
            } else if (pagerAdapter!!.photos.size > 0) {
                val photo: Photo = pagerAdapter!!.photos.get(0)
                updatePhotoActions(photo)
            }
        }
    }

    /**
     * Acts only on the own gallery. Every call grants delete and marks the photo as current when
     * its id equals the logged user's profile photo object id. It then invalidates the menu so
     * onCreateOptionsMenu reads the new flags.
     */
    private fun updatePhotoActions(photo: Photo) {
        if (isOwnGallery) {
            // ownPhoto changes only for photos owned by the logged user, so both menu actions
            // target the last such photo seen.
            if (User.isLogged() && (photo.userId == User.getLoggedUser()?.objectId)) {
                ownPhoto = photo
            }
            canDeletePhoto = true
            isCurrentProfilePhoto = false
            if ((User.getLoggedUser()!!.profilePhoto != null) &&
                (User.getLoggedUser()!!.profilePhoto!!.objectId.equals(photo.id))
            ) {
                isCurrentProfilePhoto = true
            }
            isMenuReady = true
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // only allow to open if is photos from current user
        if (!isOwnGallery || isCurrentProfilePhoto && !canDeletePhoto || !isMenuReady) {
            return super.onCreateOptionsMenu(menu)
        }
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_photos_gallery_current_user, menu)
        val removePhotoItem = menu.findItem(R.id.action_settings_remove_profile_photo)
        val setAsProfilePhoto = menu.findItem(R.id.action_settings_set_as_user_profile_photo)
        // Each item is hidden separately, so the current profile photo can still be deleted but
        // cannot be set again.
        if (!canDeletePhoto) {
            removePhotoItem.isVisible = false
        }
        if (isCurrentProfilePhoto) {
            setAsProfilePhoto.isVisible = false
        }
        return true
    }

    /**
     * Returns true for every item, including ids not matched here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_settings_remove_profile_photo) {
            showDeletePhotoDialog()
        } else if (id == R.id.action_settings_set_as_user_profile_photo) {
            setAsProfilePhoto()
        }
        return true
    }

    /**
     * Needs a logged user and an ownPhoto. On success the result is marked OK for the launching
     * activity. The changed photo becomes the selection so the page-0 reload lands on it again,
     * and RxBus tells other screens the profile changed.
     */
    private fun setAsProfilePhoto() {
        if (User.isLogged() && ownPhoto != null) {
            addDisposable(
                PhotoController.changeProfilePhoto(
                    ownPhoto!!.id
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        setResult(RESULT_OK)
                        SnackbarHelper.createSimpleSnackbar(
                            coordinatorLayout,
                            getString(R.string.profile_photo_successfully_changed),
                            false
                        )
                        selectedPhotoId = ownPhoto!!.id
                        loadProfilePhotos(0)
                        RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_PROFILE_UPDATED))
                    }, Consumer { throwable -> showLoadError(throwable) })
            )
        }
    }

    /**
     * Asks for confirmation before deleting ownPhoto. After a successful delete, the reload starts
     * only when user is set. selectFirstPhotoOnLoad is raised first because the deleted photo can
     * no longer be selected by id.
     */
    private fun showDeletePhotoDialog() {
        if (User.isLogged() && ownPhoto != null) {
            DialogHelper.showYesNoDialog(
                getActivity(),
                getString(R.string.delete),
                getString(R.string.are_you_sure_you_want_to_delete_this_photo),
                object : DialogHelper.OnSimpleClickListener {
                    override fun onYesClick() {
                        addDisposable(
                            PhotoController.deleteProfilePhoto(ownPhoto!!.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    Consumer {
                                        setResult(RESULT_OK)
                                        if (user != null) {
                                            selectFirstPhotoOnLoad = true
                                            loadProfilePhotos(0)
                                            RxBus.getInstance()
                                                .send(RxBus.Item(RxBus.Type.TYPE_PROFILE_UPDATED))
                                        }
                                    },
                                    Consumer { throwable -> showLoadError(throwable) })
                        )
                    }

                    override fun onNoClick() {}
                })
        }
    }

    /**
     * Logs every failure. The snackbar shows the localized message, or the throwable's toString
     * when that message is null, and is skipped while finishing.
     */
    private fun showLoadError(throwable: Throwable) {
        Log.e("Err", "PhotosGalleryActivity", throwable)
        if (!isFinishing) {
            SnackbarHelper.createSimpleSnackbar(
                coordinatorLayout,
                throwable.localizedMessage ?: throwable.toString(),
                false
            )
        }
    }

    companion object {

        /**
         * Request code that openProfilePhotos passes to startActivityForResult; callers can match
         * it with the RESULT_OK set after a profile photo change or delete.
         */
        const val REQUEST_CODE_PROFILE_PHOTOS_CHANGED: Int = 25001

        private const val TOPIC_ID_EXTRA: String = "topicId"

        private const val CONVERSATION_ID_EXTRA: String = "conversationId"

        private const val PHOTO_ID_EXTRA: String = "photoId"

        private const val USER_ID_EXTRA: String = "userId"

        /**
         * Starts the gallery for a user's profile photos. The photo id extra is added only when
         * given; otherwise nothing is preselected.
         */
        fun openProfilePhotos(activity: BaseActivity, userId: String, photoId: String?) {
            val intent = Intent(activity, PhotosGalleryActivity::class.java)
            intent.putExtra(USER_ID_EXTRA, userId)
            if (photoId != null) {
                intent.putExtra(PHOTO_ID_EXTRA, photoId)
            }
            activity.startActivityForResult(intent, REQUEST_CODE_PROFILE_PHOTOS_CHANGED)
        }
    }
}
