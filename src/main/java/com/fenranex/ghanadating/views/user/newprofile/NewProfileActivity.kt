/*
 * Shows another member's profile, received as a DiscoveryUser in the launching intent, and lets a
 * logged viewer message, follow, report and block that member, while admins also get ban controls.
 * onCreate reads the profile extra and fetches the viewer's own UserInfo in the background; when
 * that settles, setupViews wires the ads and the list, and load fills the header and the single
 * list item, while checkBanStatus fetches the block and super-ban flags. updateToolbarMenu
 * rebuilds the menu from the shared state held in userInfo, discoveryUser.banned, blocked and
 * superBanned. handleMenuItem changes that state through backend calls and then rebuilds the menu
 * again.
 */
package com.fenranex.ghanadating.views.user.newprofile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Analytics
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.ads.BannerAd
import com.fenranex.ghanadating.base.ads.InterstitialAd
import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.base.cloud.BannedController
import com.fenranex.ghanadating.base.cloud.DiscoveryController
import com.fenranex.ghanadating.base.cloud.ProfileVisitedController
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.libs.Image
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.ViewHelper
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.gallery.newgallery.NewPhotosGalleryActivity
import com.fenranex.ghanadating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.ghanadating.views.user.newprofile.follower.FollowerFabHelper
import com.fenranex.ghanadating.views.user.reports.report.ReportUserActivity
import com.wooplr.spotlight.SpotlightView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle

class NewProfileActivity : BaseActivity() {

    /**
     * Created in setupViews, so it stays null until the viewer's UserInfo request settles; load
     * and the callbacks reach it through safe calls.
     */
    private var adapter: NewProfileAdapter? = null
    /**
     * The profile being shown, set only from the intent extra in onCreate and later replaced by
     * onUserBanned with a freshly fetched copy; most methods dereference it with !! after an early
     * null check.
     */
    private var discoveryUser: DiscoveryUser? = null
    /**
     * The logged viewer's own UserInfo, not the shown member's. While it is null, the admin menu
     * items and the toolbar menu itself stay off, and the gallery falls back to the userId-based
     * screen.
     */
    private var userInfo: UserInfo? = null
    /**
     * Kept so that onBackPressed can dismiss an open spotlight instead of leaving the screen.
     */
    private var spotlightView: SpotlightView? = null
    /**
     * Each contact tap replaces its closed callback before showing it, so the conversation opens
     * only after the ad closes.
     */
    var interstitialAd: InterstitialAd? = null
    private var nativeAd: NativeAd? = null
    /**
     * True when the viewer has blocked this member; updateToolbarMenu uses it to pick which one of
     * block and unblock to show.
     */
    private var blocked = false
    /**
     * Fetched only when the viewer is an admin; it picks between the create and remove super-ban
     * items.
     */
    private var superBanned = false
    /**
     * Nullable Boolean: it is null when the intent has no extras at all, which is why load
     * compares it with == true.
     */
    private val cameFromConversationsList by lazy {
        intent.extras?.getBoolean(CAME_FROM_CONVERSATIONS_LIST_EXTRA, false)
    }

    /**
     * Both lookups run independently and each rebuilds the menu when it returns; on error a flag
     * keeps its earlier value. The super-ban lookup depends on userInfo, so this is only
     * worthwhile once the viewer's UserInfo has arrived.
     */
    private fun checkBanStatus() {
        if (!User.isLogged() || discoveryUser == null) return
        execute {
            rxSingle {
                // rxSingle wraps the suspending backend call in a Single so that it fits the same
                // Rx threading as the other requests.
                backendManager.backend().block.isUserBlocked(discoveryUser!!.userInfoId)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                blocked = it
                updateToolbarMenu()
            }, {})
        }
        if (userInfo?.isAdmin == true) {
            execute {
                BannedController.isBanned(discoveryUser!!.userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    superBanned = it
                    updateToolbarMenu()
                }, {})
            }
        }
    }

    /**
     * Another member's profile opens the new gallery keyed by userInfoId. The viewer's own
     * profile, or any profile while userInfo is still null, opens the older gallery keyed by
     * userId; for example, with userInfo not yet loaded the second branch is taken.
     */
    private fun openPhotosGallery(initialPhotoId: String) {
        if (userInfo != null && discoveryUser!!.userInfoId != userInfo!!.objectId) {
            NewPhotosGalleryActivity.openByProfile(this, discoveryUser!!.userInfoId, initialPhotoId)
            return
        }
        PhotosGalleryActivity.openProfilePhotos(this, discoveryUser!!.userId, initialPhotoId)
    }

    /**
     * Returns false without acting when nobody is logged in or no profile is set; otherwise it
     * returns true for every id, including ids it does not match.
     */
    private fun handleMenuItem(itemId: Int) : Boolean {
        if (!User.isLogged() || discoveryUser == null) {
            return false
        }
        when (itemId) {
            // Ban and remove-ban share one path: load the portal, then call portal.banUser with
            // the userId and refetch the profile so that its banned flag picks the item to show
            // next.
            R.id.action_settings_ban_user, R.id.action_settings_remove_ban_user -> {
                Application.getInstance().getPortal { portal, e ->
                    onPortalLoaded(portal, e)
                }
            }

            // The confirmation text replaces the {display_name} placeholder with the member's
            // display name.
            R.id.action_settings_block_user -> DialogHelper.showYesNoDialog(
                activity, getString(R.string.block),
                getString(R.string.would_you_like_to_block_to_display_name).replace(
                    "{display_name}", discoveryUser!!.displayName
                ), object : DialogHelper.OnSimpleClickListener {
                    override fun onYesClick() {
                        addDisposable(rxSingle {
                            backendManager.backend().block.blockUser(discoveryUser!!.userInfoId)
                        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                            DialogHelper.showToast(
                                activity,
                                getString(R.string.you_have_blocked_to_this_user),
                                false
                            )
                            // Re-querying rebuilds the menu so that unblock replaces block, and
                            // RESULT_OK tells a caller that started this screen for a result that
                            // the relationship changed.
                            checkBanStatus()
                            setResult(Activity.RESULT_OK)
                        }, {}))
                    }

                    override fun onNoClick() {
                    }
                })

            // The flag is set only in the success branch, so a failed request leaves the menu
            // unchanged.
            R.id.action_settings_create_super_ban -> {
                execute {
                    BannedController.ban(discoveryUser!!.userId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                        superBanned = true
                        DialogHelper.showToast(activity, "SUPER BANNED: TRUE", false)
                        updateToolbarMenu()
                    }, {})
                }
            }

            // Mirrors the super-ban path but registers the subscription with addDisposable instead
            // of execute.
            R.id.action_settings_remove_super_user_ban -> {
                addDisposable(BannedController.unban(discoveryUser!!.userId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        superBanned = false
                        DialogHelper.showToast(activity, "SUPER BANNED: FALSE", false)
                        updateToolbarMenu()
                    }, {}))
            }

            R.id.action_settings_report_user -> {
                if (discoveryUser != null) {
                    ReportUserActivity.open(this, discoveryUser!!.userInfoId)
                }
            }

            // Mirrors the block flow: it confirms, unblocks by userInfoId, re-queries the flags
            // and sets RESULT_OK.
            R.id.action_settings_unlock_user -> DialogHelper.showYesNoDialog(
                activity, getString(R.string.unlock),
                getString(R.string.would_you_like_to_unlock_to_display_name).replace(
                    "{display_name}", discoveryUser!!.displayName
                ), object : DialogHelper.OnSimpleClickListener {
                    override fun onYesClick() {
                        addDisposable(rxSingle {
                            backendManager.backend().block.unblockUser(discoveryUser!!.userInfoId)
                        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                            DialogHelper.showToast(
                                activity,
                                getString(R.string.you_have_unlocked_to_this_user),
                                false
                            )
                            checkBanStatus()
                            setResult(Activity.RESULT_OK)
                        }, {}))
                    }

                    override fun onNoClick() {
                    }
                })
        }

        return true
    }

    /**
     * Does nothing when loading the portal failed. The lambda's e1 shadows the parameter and
     * carries the ban call's own result.
     */
    private fun onPortalLoaded(portal: Portal, e1: ParseException?) {
        if (e1 == null) {
            portal.banUser(discoveryUser!!.userId) { e1 ->
                onUserBanned(e1)
            }
        }
    }

    /**
     * After a successful ban change, the profile is refetched so that discoveryUser.banned matches
     * the server before the menu is rebuilt.
     */
    private fun onUserBanned(e1: ParseException?) {
        if (e1 == null) {
            addDisposable(DiscoveryController.get(discoveryUser!!.userInfoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    discoveryUser = it
                    DialogHelper.showToast(
                        activity, getString(R.string.banned_user_status_changed), false
                    )
                    updateToolbarMenu()
                }, {}))
        }
    }

    /**
     * The banner loads only when AdsHelper allows ads, but the interstitial is created and loaded
     * in every case. The RecyclerView is given its layout manager before the adapter, and only
     * then does load fill it.
     */
    private fun setupViews() {
        addDisposable(AdsHelper.shouldShowAdsAsync(
        ).subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()
        ).subscribe({ shouldShow ->
            if (shouldShow) {
                BannerAd(this).load(findViewById(R.id.bannerView))
            }
        }, {}))

        interstitialAd = InterstitialAd(this, true).also {
            it.load()
        }

        // The conversation starts from the ad's closed callback, not from the click itself, and
        // the interstitial is reloaded so that the next tap has an ad ready.
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            interstitialAd?.setOnAdClosedCallback {
                discoveryUser?.run {
                    ConversationActivity.openByUserInfoId(this@NewProfileActivity, userInfoId)
                    interstitialAd?.load()
                }
            }
            interstitialAd?.show(this@NewProfileActivity)
            Analytics.getInstance().trackEvent("Profile", "CreateConversation")
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        adapter = NewProfileAdapter(this, findViewById(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Any exception from load is discarded here, so a failure part way through leaves the
        // screen only partly filled rather than closing it.
        try {
            load()
        } catch (ex: Exception) {}
    }

    private fun showSpotlight(view: View, tag: String, title: String, subtitle: String) {
        // Inserts two hex digits after the hash so that the mask colour string carries an alpha
        // component before it is parsed.
        val color = "#D32F2F".replace("#", "#DC")
        spotlightView = SpotlightView.Builder(activity)
            .fadeinTextDuration(300)
            .lineAnimDuration(300)
            .introAnimationDuration(300)
            .performClick(true)
            .headingTvColor(Color.parseColor("#FFFFFF"))
            .headingTvSize(32)
            .subHeadingTvColor(Color.parseColor("#ffffff"))
            .subHeadingTvSize(16)
            .headingTvText(title)
            .subHeadingTvText(subtitle)
            .maskColor(Color.parseColor(color))
            .target(view)
            .lineAndArcColor(Color.parseColor("#536DFE"))
            .dismissOnTouch(true)
            .enableDismissAfterShown(true)
            .dismissOnBackPress(true)
            .usageId(tag)
            .show()
    }

    /**
     * Returns early when there is no profile. Everything below reads the same discoveryUser, which
     * the guard has just shown to be non-null.
     */
    private fun load() {
        val user = discoveryUser ?: return
        val fabHelper = FollowerFabHelper(this, findViewById(R.id.followerFab), user)
        findViewById<FloatingActionButton>(R.id.followerFab).setOnClickListener { fabHelper.onClick() }

        // Contact is possible only for a logged viewer looking at someone else's profile that is
        // not flagged sys. The message button is then shown only when the screen was opened from
        // the conversations list or the viewer is an admin. For example, a non-admin coming from
        // discovery does not get the button made visible here.
        val isAvailableToContact = User.isLogged() && User.getLoggedUser()?.objectId != discoveryUser!!.userId && !(discoveryUser!!.sys)
        if (isAvailableToContact && (cameFromConversationsList == true || userInfo?.isAdmin == true) ) {
            findViewById<FloatingActionButton>(R.id.fab)?.visibility = View.VISIBLE

            // A spotlight failure is logged, not thrown, so the rest of load still runs.
            try {
                showSpotlight(
                    findViewById(R.id.fab),
                    "IntroProfileSendPrivateMessage",
                    getString(R.string.send_a_private_message),
                    getString(R.string.use_this_button_to_send_a_private_message)
                )
            } catch (ex: Exception) {
                Logger.error(ex)
            }
        }

        Image.load(this, discoveryUser?.profilePhotoOriginalUrl, findViewById(R.id.profilePhotoImageView))
        findViewById<ImageView>(R.id.profilePhotoImageView).setOnClickListener {
            // Taps are ignored when the profile has no original photo URL to show.
            if (discoveryUser?.profilePhotoOriginalUrl == null) return@setOnClickListener
            openPhotosGallery(discoveryUser!!.profilePhotoId)
        }

        // The count is never shown as zero: 0 photos gives "1 / 1", and 5 photos give "1 / 5".
        val photosCount = if (discoveryUser!!.profilePhotosCount > 0)
            discoveryUser!!.profilePhotosCount else 1
        val photosCountString = "1 / $photosCount"
        findViewById<TextView>(R.id.photosCountTextView).text = photosCountString
        // Hidden first, then shown again only for a positive follower count, so a zero count
        // leaves the container hidden.
        findViewById<RelativeLayout>(R.id.followersCountContainer).visibility = View.GONE
        if (discoveryUser!!.followersCount > 0) {
            findViewById<TextView>(R.id.followersCountTextView).text =
                discoveryUser!!.followersCount.toString()
            findViewById<RelativeLayout>(R.id.followersCountContainer).visibility = View.VISIBLE
        }

        // The adapter gets exactly one item, which carries the viewer's UserInfo, the profile, the
        // native ad and the location fields.
        val items = ArrayList<NewProfileItem>()
        items.add(
            NewProfileItem(
                meUserInfo = userInfo,
                discoveryUser = discoveryUser!!,
                nativeAd = nativeAd,
                distance = discoveryUser?.distance,
                country = discoveryUser?.country,
                city = discoveryUser?.city
            )
        )

        adapter?.updateDataSet(items)
        // Records a profile visit each time load runs; both the result and any error are dropped.
        addDisposable(ProfileVisitedController.create(discoveryUser!!.userInfoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({}, {}))

        // The adapter's message action repeats the fab's flow: the conversation opens after the
        // interstitial closes, and the same analytics event is sent.
        adapter?.sendMessageCallback = {
            interstitialAd?.setOnAdClosedCallback {
                discoveryUser?.run {
                    ConversationActivity.openByUserInfoId(this@NewProfileActivity, userInfoId)
                    interstitialAd?.load()
                }
            }
            interstitialAd?.show(this@NewProfileActivity)
            Analytics.getInstance().trackEvent("Profile", "CreateConversation")
        }
        adapter?.followCallback = {
        }
        adapter?.reportUserCallback = {
            if (discoveryUser != null) {
                ReportUserActivity.open(this, discoveryUser!!.userInfoId)
            }
        }
    }

    /**
     * The menu is cleared and rebuilt on every call. It stays empty when nobody is logged in, when
     * userInfo has not arrived, or when the profile is the viewer's own.
     */
    private fun updateToolbarMenu() {
        findViewById<Toolbar>(R.id.toolbar).menu.clear()
        if (User.isLogged() && userInfo != null && User.getLoggedUser()?.objectId != discoveryUser?.userId) {
            findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_toolbar_profile)
            val blockItem = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_settings_block_user)
            val unblockItem = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_settings_unlock_user)
            val banItem = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_settings_ban_user)
            val removeBanItem = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_settings_remove_ban_user)
            val createSuperBanItem = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_settings_create_super_ban)
            val removeSuperBanItem = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_settings_remove_super_user_ban)
            val reportItem = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_settings_report_user)
            // All four admin items are hidden first, so non-admins never see them; admins then get
            // one item from each pair.
            banItem.isVisible = false
            removeBanItem.isVisible = false
            removeSuperBanItem.isVisible = false
            createSuperBanItem.isVisible = false
            if (userInfo?.isAdmin == true) {
                if (discoveryUser!!.banned) {
                    removeBanItem.isVisible = true
                } else {
                    banItem.isVisible = true
                }

                if (superBanned) {
                    removeSuperBanItem.isVisible = true
                } else {
                    createSuperBanItem.isVisible = true
                }
            }

            // Of the block and unblock items, the one that does not match the current state is
            // hidden.
            if (blocked) {
                blockItem.isVisible = false
            } else {
                unblockItem.isVisible = false
            }

            reportItem.isVisible = true
        }

        // The click listener is set again on every rebuild, even when the menu was left empty.
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { item: MenuItem ->
            return@setOnMenuItemClickListener handleMenuItem(item.itemId)
        }
    }

    /**
     * The order matters. The profile is read from the extras here, but setupViews runs only after
     * the logged user's UserInfo arrives or fails to load, and checkBanStatus only after it
     * arrives. With no logged user the safe-call chain yields null and the views are never set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_profile)

        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).title = ""
        // At this point userInfo is still null, so this call leaves the menu empty until a later
        // rebuild.
        updateToolbarMenu()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).setExpandedTitleColor(
            Color.TRANSPARENT
        )
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).setCollapsedTitleTextColor(
            Color.TRANSPARENT
        )

        if (intent.hasExtra(DISCOVERY_USER_EXTRA)) {
            discoveryUser = intent.getParcelableExtra(DISCOVERY_USER_EXTRA)
        }

        val disposable = User.getLoggedUser()?.getUserInfoAsync()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                userInfo = it
                setupViews()
                checkBanStatus()

            }, {
                Logger.error(it)
                setupViews()
            })

        addDisposable(disposable)
    }

    /**
     * When a spotlight is showing, back sends it a synthetic touch, which closes it because
     * showSpotlight enables dismissOnTouch, and the screen stays open.
     */
    override fun onBackPressed() {
        try {
            if (spotlightView != null && spotlightView!!.isShown) {
                spotlightView!!.dispatchTouchEvent(ViewHelper.getOnTouchMotionEvent())
                return
            }
        } catch (ex: Exception) {}
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle event to the interstitial.
        interstitialAd?.onResume()
    }

    companion object {
        /**
         * Intent extra keys; the profile travels as a Parcelable under the first key.
         */
        private const val DISCOVERY_USER_EXTRA = "discoveryUser"
        private const val CAME_FROM_CONVERSATIONS_LIST_EXTRA = "cameFromConversationsList"
        /**
         * Wraps a UserInfo in a DiscoveryUser with the remaining constructor arguments fixed at
         * -1, null and null. Any exception while launching is discarded.
         */
        fun open(context: BaseActivity, userInfo: UserInfo) {
            try {
                val intent = Intent(context, NewProfileActivity::class.java).apply {
                    putExtra(DISCOVERY_USER_EXTRA, DiscoveryUser(userInfo, -1, null, null))
                }
                context.startActivity(intent)
            } catch (ex: Exception) {}
        }

        /**
         * Sets no conversations-list flag, so for this entry point only admins get the message
         * button.
         */
        fun open(context: BaseActivity, discoveryUser: DiscoveryUser) {
            try {
                val intent = Intent(context, NewProfileActivity::class.java).apply {
                    putExtra(DISCOVERY_USER_EXTRA, discoveryUser)
                }
                context.startActivity(intent)
            } catch (ex: Exception) {}

        }

        /**
         * The only entry point that sets the conversations-list flag, which lets non-admin viewers
         * see the message button.
         */
        fun open(
            context: BaseActivity,
            discoveryUser: DiscoveryUser,
            cameFromConversationsList: Boolean,
        ) {
            try {
                val intent = Intent(context, NewProfileActivity::class.java).apply {
                    putExtra(DISCOVERY_USER_EXTRA, discoveryUser)
                    putExtra(CAME_FROM_CONVERSATIONS_LIST_EXTRA, cameFromConversationsList)
                }
                context.startActivity(intent)
            } catch (ex: Exception) {}
        }
    }
}
