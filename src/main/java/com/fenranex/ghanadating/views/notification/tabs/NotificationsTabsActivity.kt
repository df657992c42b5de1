/*
 * Shows three tabbed notification lists (profile visits, matches and likes), each with a badge
 * holding its unseen count. onCreate attaches the adapter, reads the starting tab from the intent
 * and registers a local bus listener. It then fills the pager through setupTabs only after the
 * logged user's info arrives asynchronously. Selecting a tab posts a last-seen update and then
 * broadcasts a seen event, and the listener answers every seen event, and network reconnection, by
 * refreshing all three badges. The banner ad decision is made once, from the first profile-visit
 * count event.
 */
package com.fenranex.ghanadating.views.notification.tabs

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.h6ah4i.android.tablayouthelper.TabLayoutHelper
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.ads.BannerAd
import com.fenranex.ghanadating.base.cloud.LikedMeController
import com.fenranex.ghanadating.base.cloud.MatchController
import com.fenranex.ghanadating.base.cloud.ProfileVisitedController
import com.fenranex.ghanadating.base.cloud.UserInfoController
import com.fenranex.ghanadating.libs.tabs.TabsViewPagerAdapter
import com.fenranex.ghanadating.libs.tabs.WhiteTabBadgeView
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.home.likeornot.ItsAMatchDialog
import com.fenranex.ghanadating.views.home.sections.fragments.notifications.ProfileVisitedListFragment
import com.fenranex.ghanadating.views.home.sections.fragments.notifications.liked.LikedMeFragment
import com.fenranex.ghanadating.views.home.sections.fragments.notifications.matches.MatchesListFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_notifications_tabs.*
import org.json.JSONObject

class NotificationsTabsActivity : BaseActivity() {

    /**
     * Created in setupTabs, so it stays null until the user info has loaded.
     */
    private var tabLayoutHelper: TabLayoutHelper? = null

    /**
     * Created in setupTabs; the refresh callbacks use safe calls, so a count that arrives before
     * these exist is dropped until the next refresh.
     */
    private var profileVisitBadge: WhiteTabBadgeView? = null
    private var matchesBadge: WhiteTabBadgeView? = null
    private var likedMeBadge: WhiteTabBadgeView? = null
    /**
     * Makes only the first TYPE_PROFILE_VISITED_COUNT_CHANGE event decide the banner; later events
     * are ignored.
     */
    private var initialVisitsChecked: Boolean = false

    /**
     * Assigned at the start of onCreate, before any async work, so the TYPE_NEW_MATCH handler can
     * always read its count.
     */
    lateinit var viewPagerAdapter: TabsViewPagerAdapter

    /**
     * Tabs are added in the order ProfileVisit, Matches, LikedMe, which must match the
     * NotificationCurrentTab indices 0, 1 and 2 used by getTabAt below and by the page listener.
     */
    private fun setupTabs(isPremium: Boolean, selectCurrentTabIndex: Int) {
        val tabs = ArrayList<TabsViewPagerAdapter.Item>()
        tabs.add(
            TabsViewPagerAdapter.Item(
                fragment = ProfileVisitedListFragment.newInstance(),
                title = getString(R.string.visits_to_my_profile)
            )
        )
        tabs.add(
            TabsViewPagerAdapter.Item(
                fragment = MatchesListFragment.newInstance(),
                title = getString(R.string.matches)
            )
        )
        tabs.add(
            TabsViewPagerAdapter.Item(
                fragment = LikedMeFragment.newInstance(),
                title = getString(R.string.liked_me)
            )
        )

        // With three tabs the limit is 3, so every fragment stays alive and switching tabs never
        // recreates one.
        viewPager.offscreenPageLimit = tabs.size
        viewPagerAdapter.updateDataSet(tabs)
        tabLayoutHelper =
            TabLayoutHelper(tabLayout, viewPager)
        tabLayoutHelper?.setAutoAdjustTabModeEnabled(true)

        profileVisitBadge = WhiteTabBadgeView(this)
        // Each tab is tagged with its fragment's TAG and shows the badge view as its custom view.
        // The !! throws if the layout has fewer tabs than the index.
        tabLayoutHelper?.tabLayout?.getTabAt(NotificationCurrentTab.ProfileVisit.index)!!
            .setTag(ProfileVisitedListFragment.TAG).customView = profileVisitBadge!!.view
        profileVisitBadge?.setTabTitle(R.string.visits_to_my_profile)

        matchesBadge = WhiteTabBadgeView(this)
        tabLayoutHelper?.tabLayout?.getTabAt(NotificationCurrentTab.Matches.index)!!
            .setTag(MatchesListFragment.TAG).customView = matchesBadge!!.view
        matchesBadge?.setTabTitle(R.string.matches)

        likedMeBadge = WhiteTabBadgeView(this)
        tabLayoutHelper?.tabLayout?.getTabAt(NotificationCurrentTab.LikedMe.index)!!
            .setTag(LikedMeFragment.TAG).customView = likedMeBadge!!.view
        likedMeBadge?.setTabTitle(getString(R.string.liked_me))

        val pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each branch runs the controller's last-seen update on the io scheduler, then
            // broadcasts the matching seen type on the main thread. This activity's own listener
            // reacts to that type by refreshing all three badges. Errors are swallowed, so a
            // failed update leaves the badges as they were.
            override fun onPageSelected(position: Int) {
                when (position) {
                    NotificationCurrentTab.ProfileVisit.index -> {
                        addDisposable(UserInfoController.updateLastProfileVisitsSeenAt()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_NOTIFICATION_SEEN))
                            }, {
                            }))
                    }
                    NotificationCurrentTab.Matches.index -> {
                        addDisposable(MatchController.updateLastSeenAt().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_MATCHES_SEEN))
                            }, {
                            }))
                    }
                    NotificationCurrentTab.LikedMe.index -> {
                        addDisposable(UserInfoController.updateLastLikedMeSeenAt()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                RxBus.instance.send(RxBus.Item(RxBus.Type.TYPE_LIKED_ME_SEEN))
                            }, {
                            }))
                    }
                }
            }
        }
        viewPager.addOnPageChangeListener(pageListener)
        // The page listener is registered first so that selecting a starting tab other than the
        // current one runs its "seen" update. A starting tab that is already current gets the
        // callback directly.
        val alreadyCurrent = viewPager.currentItem == selectCurrentTabIndex
        viewPager.setCurrentItem(selectCurrentTabIndex, false)
        if (alreadyCurrent) pageListener.onPageSelected(selectCurrentTabIndex)
    }

    private fun openItsAMatchDialog(activity: NotificationsTabsActivity, userInfoId: String) {
        ItsAMatchDialog.open(activity, userInfoId)
    }

    /**
     * The three counts are requested independently, so badges may update in any order, and one
     * failing does not block the others.
     */
    private fun refreshBadges() {
        refreshProfileVisitBadge()
        refreshMatchesBadge()
        refreshLikedMeBadge()
    }

    /**
     * Fetches the count off the main thread and sets it on the main thread. A failure is ignored,
     * so the badge keeps its last value.
     */
    private fun refreshLikedMeBadge() {
        execute {
            LikedMeController.unseenCount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    likedMeBadge?.setBadge(it)
                }, {
                })
        }
    }

    private fun refreshMatchesBadge() {
        execute {
            MatchController.unseenCount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    matchesBadge?.setBadge(it)
                }, {
                })
        }
    }

    private fun refreshProfileVisitBadge() {
        execute {
            ProfileVisitedController.countUnseenProfileVisits().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    profileVisitBadge?.setBadge(it)
                }, {
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_tabs)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        viewPagerAdapter = TabsViewPagerAdapter(supportFragmentManager)

        viewPager.adapter = viewPagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED

        // Falls back to the Matches tab when no extra is present, as when started through open().
        val selectTabIndex = intent.getIntExtra(
            "paramSelectTabIndex",
            NotificationCurrentTab.Matches.index
        )

        // Tabs are built only once user info is loaded. If there is no logged user, the safe-call
        // chain yields null and setupTabs never runs.
        execute {
            User.loggedUser?.userInfoAsync?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ userInfo ->
                    setupTabs(userInfo.isPremium, selectTabIndex)
                }, {
                })
        }
        // shouldHide is true when the first visit count is zero, and it chooses loadSafe over
        // load. Nothing loads unless shouldShowAdsAsync emits true, and the isFinishing check
        // stops a load into an activity that is closing.
        val loadBanner: (shouldHide: Boolean) -> Unit = { shouldHide ->
            addDisposable(AdsHelper.shouldShowAdsAsync().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (!isFinishing) {
                        if (it) {
                            if (shouldHide) {
                                BannerAd(this).loadSafe(bannerView)
                            } else {
                                BannerAd(this).load(bannerView)
                            }
                        }
                    }
                }, {
                }))
        }

        // Reconnection and all three seen types lead to the same full badge refresh.
        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_NETWORK_CONNECTED -> {
                    refreshBadges()
                }
                RxBus.Type.TYPE_NOTIFICATION_SEEN -> {
                    refreshBadges()
                }
                RxBus.Type.TYPE_MATCHES_SEEN -> {
                    refreshBadges()
                }
                RxBus.Type.TYPE_LIKED_ME_SEEN -> {
                    refreshBadges()
                }
                RxBus.Type.TYPE_NEW_MATCH -> {
                    // Before setupTabs has run, the adapter count is 0, which is not greater than
                    // 1, so the switch to Matches is skipped rather than pointing at a missing
                    // page.
                    if (viewPagerAdapter.count > NotificationCurrentTab.Matches.index) {
                        viewPager.currentItem = NotificationCurrentTab.Matches.index
                    }
                }
                RxBus.Type.TYPE_PROFILE_VISITED_COUNT_CHANGE -> {
                    if (!initialVisitsChecked) {
                        // A payload that is not an Int becomes null, and null == 0 is false, so
                        // that case calls loadBanner(false).
                        val visited = it.item as? Int
                        loadBanner(visited == 0)
                        initialVisitsChecked = true
                    }
                }
                else -> {

                }
            }
        }
        // Runs alongside the user-info load. Counts that finish first hit null badges and are lost
        // until the next bus event.
        refreshBadges()
    }

    companion object {
        /**
         * The order of these indices must match the order in which setupTabs adds the tabs.
         */
        enum class NotificationCurrentTab(val index: Int) {
            ProfileVisit(0),
            Matches(1),
            LikedMe(2)
        }

        fun open(context: BaseActivity) {
            context.startActivity(Intent(context, NotificationsTabsActivity::class.java))
        }

        /**
         * The index travels as the "paramSelectTabIndex" extra read in onCreate.
         */
        fun openSelectedTab(context: BaseActivity, tab: NotificationCurrentTab) {
            val intent = Intent(context, NotificationsTabsActivity::class.java)
            intent.putExtra("paramSelectTabIndex", tab.index)
            context.startActivity(intent)
        }
    }

    override fun onPayloadReceived(payload: JSONObject) {
        super.onPayloadReceived(payload)
        // getString throws JSONException when "type" is absent, so only payloads that carry it
        // reach the when.
        val type: String? = payload.getString("type")
        when (type ?: "") {
            "newMatch" -> {
                // The match dialog opens only when the payload names a userInfoId and isItVisible
                // returns true. It is posted with runOnUiThread so the dialog is shown from the UI
                // thread.
                if (payload.has("userInfoId")) {
                    val userInfoId = payload.getString("userInfoId")
                    if (isItVisible()) {
                        runOnUiThread {
                            openItsAMatchDialog(this, userInfoId)
                        }
                    }
                }
            }
        }
    }

}
