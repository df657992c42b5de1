/*
 * Shows a full-screen photo gallery opened either for a conversation or for a user profile. The
 * companion builders put the gallery type, the matching id and an optional starting photo id into
 * the intent. onCreate attaches the pager adapter and creates only the gallery object matching
 * that type, handing it the adapter to fill. load then checks asynchronously whether to show a
 * banner ad and starts the gallery loading. For profile galleries, a menu offers a report action
 * for the photo the gallery was opened with.
 */
package com.fenranex.ghanadating.views.gallery.newgallery

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.customviews.SystemToolbar
import com.fenranex.ghanadating.libs.views.HackyViewPager
import com.fenranex.ghanadating.views.gallery.adapter.NewPhotosGalleryPagerAdapter
import com.fenranex.ghanadating.views.gallery.newgallery.types.ConversationPhotosGallery
import com.fenranex.ghanadating.views.gallery.newgallery.types.ProfilePhotosGallery
import com.fenranex.ghanadating.views.report.CreateUserProfilePhotoComplaintReportActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewPhotosGalleryActivity : BaseActivity() {


    companion object {


        /**
         * These are the values of the "type" extra, and onCreate and onCreateOptionsMenu compare
         * against them to choose behaviour.
         */
        const val TYPE_CONVERSATION = "conversation"
        const val TYPE_PROFILE = "profile"

        fun openByConversation(
            context: BaseActivity,
            conversationId: String,
            selectedPhotoId: String?
        ) {
            val intent = Intent(context, NewPhotosGalleryActivity::class.java)

            intent.putExtra("type", TYPE_CONVERSATION)
            intent.putExtra("conversationId", conversationId)

            // When the extra is omitted, selectedPhotoId reads as null in the activity.
            if (selectedPhotoId != null) {
                intent.putExtra("selectedPhotoId", selectedPhotoId)
            }

            context.startActivity(intent)
        }

        fun openByProfile(
            context: BaseActivity,
            targetUserInfoId: String,
            selectedPhotoId: String?
        ) {
            val intent = Intent(context, NewPhotosGalleryActivity::class.java)

            intent.putExtra("type", TYPE_PROFILE)
            intent.putExtra("targetUserInfoId", targetUserInfoId)

            if (selectedPhotoId != null) {
                intent.putExtra("selectedPhotoId", selectedPhotoId)
            }

            context.startActivity(intent)
        }


    }

    /**
     * This is lazy so the pager lookup happens on first use in onCreate, after setContentView has
     * inflated the layout that contains the pager.
     */
    private val pagerAdapter by lazy {
        NewPhotosGalleryPagerAdapter(
            supportFragmentManager,
            findViewById<HackyViewPager>(R.id.viewPager)
        )
    }

    private val type: String? by lazy {
        intent.extras?.getString("type")
    }

    private val selectedPhotoId: String? by lazy {
        intent.extras?.getString("selectedPhotoId")
    }

    /**
     * This is an empty string when the extra is absent, as with a conversation gallery, whose
     * builder never sets it.
     */
    private val targetUserInfoId: String by lazy {
        intent.extras?.getString("targetUserInfoId") ?: ""
    }

    private val conversationId: String by lazy {
        intent.extras?.getString("conversationId") ?: ""
    }

    /**
     * At most one of these is non-null, chosen by type in onCreate. An unknown or missing type
     * leaves both null, so load fetches no photos.
     */
    private var conversationGallery: ConversationPhotosGallery? = null
    private var profileGallery: ProfilePhotosGallery? = null


    private fun load() {


        val activity = this@NewPhotosGalleryActivity
        // The ad check runs on the io scheduler and its result is handled on the main thread.
        // Errors are ignored, so no banner is shown when the check fails. The subscription is
        // handed to addDisposable.
        addDisposable(
            AdsHelper.shouldShowAdsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showAds ->
                    if (showAds) {
                        activity.showBanner()
                    }
                }, { error ->

                })
        )

        conversationGallery?.load()
        profileGallery?.load()
    }

    private fun openReport() {
        // This uses the photo id from the launching intent, not the page currently shown. Without
        // such an id, no report screen is opened.
        if (selectedPhotoId != null) {
            CreateUserProfilePhotoComplaintReportActivity.open(
                this,
                targetUserInfoId,
                selectedPhotoId!!,
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_photos_gallery)
        setSupportActionBar(findViewById<SystemToolbar>(R.id.toolbar))
        setBackArrow(findViewById<SystemToolbar>(R.id.toolbar))

        findViewById<HackyViewPager>(R.id.viewPager).adapter = pagerAdapter

        if (type == TYPE_CONVERSATION) {
            conversationGallery = ConversationPhotosGallery(
                this,
                pagerAdapter,
                conversationId,
                selectedPhotoId
            )
        } else if (type == TYPE_PROFILE) {
            profileGallery =
                ProfilePhotosGallery(
                    this,
                    pagerAdapter,
                    targetUserInfoId,
                    selectedPhotoId
                )
        }

        load()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        val inflater = menuInflater

        // Only profile galleries inflate this menu, so the report item exists only there.
        if (type == TYPE_PROFILE) {
            inflater.inflate(R.menu.menu_new_photos_gallery, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return if (item.itemId == R.id.action_settings_report) {

            openReport()

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


}
