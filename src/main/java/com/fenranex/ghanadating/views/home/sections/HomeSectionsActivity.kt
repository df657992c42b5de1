package com.fenranex.ghanadating.views.home.sections

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.base.cloud.NotificationController
import com.fenranex.ghanadating.customviews.SystemToolbar
import com.fenranex.ghanadating.libs.MultipleFragmentsManager
import com.fenranex.ghanadating.libs.dialog.exit.ad.NativeAdExitV2Dialog
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.ghanadating.views.home.sections.fragments.LikeOrNotDiscoveryFragment
import com.fenranex.ghanadating.views.intro.welcome.WelcomeIntroActivity
import com.fenranex.ghanadating.views.newsfeed.feed.NewsFeedTabFragment
import com.fenranex.ghanadating.views.notification.tabs.NotificationsTabsActivity
import com.fenranex.ghanadating.views.user.completeprofile.CompleteProfileActivity
import com.fenranex.ghanadating.views.user.info.UserInfoActivity
import com.fenranex.ghanadating.views.user.login.LoginActivity
import com.mikepenz.actionitembadge.library.ActionItemBadge
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.khirr.library.bottombar.BottomBar
import net.khirr.library.bottombar.BottomBarView
import org.apache.commons.lang3.text.WordUtils

/**
 * The home screen after the splash. The bottom bar switches between the discovery deck and the
 * news feed, shown in homeFrameLayout, and opens messages, notifications and the account menu
 * (guests are sent to login first). The toolbar shows the unseen notifications count. The extras
 * MainActivity forwards (push or login "type") are routed by NewHomeNotificationSectionsRouter.
 */
class HomeSectionsActivity : BaseActivity(), NewHomeNotificationSectionsRouter.RouteListener {

    private var fragmentsManager: MultipleFragmentsManager? = null
    private val askForPermissionsInHome by lazy { AskForPermissionsInHome(this) }
    private var bottomBar: BottomBar? = null
    private var notificationsMenuItem: MenuItem? = null
    private var exitDialog: NativeAdExitV2Dialog? = null

    // Bottom bar item ids, as HomeLikeOrNotActivity numbers them.
    private val newsId = 1001
    private val messagesId = 1002
    private val notificationsId = 1003
    private val discoveryId = 1004
    private val myProfileId = 1005

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_sections)
        setSupportActionBar(findViewById<SystemToolbar>(R.id.toolbar))
        title = ""

        fragmentsManager = MultipleFragmentsManager(this, R.id.homeFrameLayout).apply {
            addItem(LikeOrNotDiscoveryFragment.newInstance(), LikeOrNotDiscoveryFragment.TAG)
            addItem(NewsFeedTabFragment.newInstance(), NewsFeedTabFragment.TAG)
        }

        // The bar starts with discovery selected, so the deck is the first section shown.
        bottomBar = BottomBar(this, findViewById<BottomBarView>(R.id.bottomBarView))
            .setBackgroundColor(R.color.colorBottomBarBackgroundWhiteAppTheme)
            .setSelectedColor(R.color.colorBottomBarSelectedWhiteAppTheme)
            .setUnselectedColor(R.color.colorBottomBarUnselectedWhiteAppTheme)
            .setBadgeColor(R.color.colorBottomBarBadgeWhiteAppTheme)
            .setDividerColor(R.color.colorBottomBarDividerWhiteAppTheme)
            .addItem(BottomBar.Item(discoveryId, getString(R.string.discovery), R.drawable.ic_public_white_24dp))
            .addItem(BottomBar.Item(newsId, getString(R.string.news), R.drawable.ic_rss_feed_white_24dp))
            .addItem(BottomBar.Item(messagesId, getString(R.string.messages), R.drawable.ic_chat_bubble_white_24dp))
            .addItem(BottomBar.Item(notificationsId, getString(R.string.notifications), R.drawable.ic_notifications_white_24dp))
            .addItem(BottomBar.Item(myProfileId, WordUtils.capitalizeFully(getString(R.string.my_profile)), R.drawable.ic_person_white_24dp))
            .setOnItemClickListener { id -> onBottomBarItemClick(id) }
            .build()
        fragmentsManager?.select(LikeOrNotDiscoveryFragment.TAG)

        // Routes the forwarded extras at once (for example a new message opens the conversations).
        NewHomeNotificationSectionsRouter(this, this)

        // Back on home asks before leaving the app; the house ad for it is loaded now.
        exitDialog = NativeAdExitV2Dialog(this).apply { load() }

        // The intro opens only on the first run; the location is asked for once it is closed.
        WelcomeIntroActivity.open(this)
        askForPermissionsInHome.checkForPermissions()

        // After a login or sign-up, a profile without gender or birthday is completed first.
        if (intent.getBooleanExtra(LoginActivity.CAME_FROM_LOGIN, false)) {
            User.getLoggedUser()?.let { user ->
                addDisposable(
                    user.getUserInfoAsync()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ info ->
                            if (info.gender == null || info.birthday == null) open(CompleteProfileActivity::class.java)
                        }, { })
                )
            }
        }

        // Seen events from the notifications screens change the unseen count.
        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_NOTIFICATION_SEEN,
                RxBus.Type.TYPE_MATCHES_SEEN,
                RxBus.Type.TYPE_LIKED_ME_SEEN -> loadUnseenNotificationsCount()
                else -> {}
            }
        }
    }

    /**
     * Returns true when the tapped item becomes the selected section; items that open another
     * screen keep the current section selected.
     */
    private fun onBottomBarItemClick(id: Int): Boolean {
        when (id) {
            discoveryId -> {
                fragmentsManager?.select(LikeOrNotDiscoveryFragment.TAG)
                return true
            }
            newsId -> {
                fragmentsManager?.select(NewsFeedTabFragment.TAG)
                return true
            }
            messagesId -> openConversations()
            notificationsId -> openNotifications()
            myProfileId -> {
                if (User.isLogged()) UserInfoActivity.open(this) else LoginActivity.openFromMyProfile(this)
            }
        }
        return false
    }

    private fun openConversations() {
        if (User.isLogged()) {
            ConversationsListOfflineActivity.open(this)
        } else {
            LoginActivity.openFromHomeToolbarConversationsIcon(this)
        }
    }

    private fun openNotifications() {
        if (User.isLogged()) {
            NotificationsTabsActivity.open(this)
        } else {
            LoginActivity.openFromHomeToolbarNotificationsIcon(this)
        }
    }

    private fun loadUnseenNotificationsCount() {
        if (!User.isLogged()) return
        addDisposable(
            NotificationController.totalUnseenCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count -> updateBadgeCount(notificationsMenuItem, count) }, { })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home_sections, menu)
        val item = menu.findItem(R.id.action_home_notifications)
        // The badge view replaces the plain icon; later counts only update its text.
        ActionItemBadge.update(
            this,
            item,
            ContextCompat.getDrawable(this, R.drawable.ic_notifications_white_24dp),
            ActionItemBadge.BadgeStyles.RED,
            null as String?
        )
        notificationsMenuItem = item
        loadUnseenNotificationsCount()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home_notifications) {
            openNotifications()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        loadUnseenNotificationsCount()
    }

    override fun onBackPressed() {
        exitDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WelcomeIntroActivity.WELCOME_INTRO_REQUEST_CODE) {
            askForPermissionsInHome.askForLocationPermissions { accepted ->
                if (accepted) {
                    RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_LOCATION_PERMISSION_ACCEPTED))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        askForPermissionsInHome.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        askForPermissionsInHome.onStop()
        super.onStop()
    }

    // region RouteListener

    override fun onConversationEvent() {
        openConversations()
    }

    override fun onDiscoveryEvent() {
        fragmentsManager?.select(LikeOrNotDiscoveryFragment.TAG)
    }

    override fun onNone() {}

    override fun onConversationGroupEvent() {}

    override fun onForumsEvent() {}

    override fun onNewsFeedEvent() {}

    override fun onTopicEvent() {}

    override fun onNewNotification() {}

    override fun onUserInfoChange() {}

    // endregion
}
