/*
 * Shows the home screen with an action bar toolbar, a fragment container and a bottom navigation
 * bar. onCreate installs the toolbar, binds a MultipleFragmentsManager to homeFrameLayout and
 * builds a five-tab BottomBar, each tab keyed by one of the id fields. statusBarHeight looks up
 * the platform's status bar dimension each time it is read.
 */
package com.fenranex.ghanadating.views.home.likeornot

import android.os.Bundle
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.customviews.SystemToolbar
import com.fenranex.ghanadating.libs.MultipleFragmentsManager
import net.khirr.library.bottombar.BottomBar
import net.khirr.library.bottombar.BottomBarView
import org.apache.commons.lang3.text.WordUtils

class HomeLikeOrNotActivity : BaseActivity() {

    private var fragmentsManager: MultipleFragmentsManager? = null

    // Main Navigation
    private val newsId = 1001
    private val messagesId = 1002
    private val notificationsId = 1003
    private val discoveryId = 1004
    private val myProfileId = 1005
    private var bottomBar: BottomBar? = null


    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_like_or_not)
        setSupportActionBar(findViewById<SystemToolbar>(R.id.toolbar))
        // Set after the toolbar becomes the support action bar, so the bar shows no title text.
        title = ""

        // The manager is tied to homeFrameLayout, the container in this layout where fragments are
        // placed.
        fragmentsManager = MultipleFragmentsManager(this, R.id.homeFrameLayout)

        val bottomBarView = findViewById<BottomBarView>(R.id.bottomBarView)
        // Tab order follows the addItem calls, not the id values, so discovery (1004) comes first.
        // build() must come last, after colors and items are set. capitalizeFully turns a label
        // such as "my profile" into "My Profile".
        bottomBar = BottomBar(this, bottomBarView)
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
                .build()
    }
    // endregion Lifecycle

    // region Status Bar Height
    val statusBarHeight: Int
        get() {
            // getIdentifier returns 0 when the platform has no such dimen, and the lookup runs
            // again on every read.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // Valid resource ids are positive, so any other value falls back to a height of 0
            // pixels.
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }
    // endregion Status Bar Height

}
