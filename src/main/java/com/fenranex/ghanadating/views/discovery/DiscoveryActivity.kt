/*
 * Shows a two-column grid of users that loads further pages as the list scrolls, with
 * pull-to-refresh restarting from page 0. Logged-in users page through DiscoveryController once
 * onCreate has filled portal, userInfo and shouldShowAds in turn. Other users go through
 * fetchUsers, which loads the portal first if needed and then queries it. Both paths clear the
 * adapter on page 0 and append on later pages, stop the refresh spinner, and show an empty-state
 * message when page 0 comes back empty. Discovery-settings and network events call
 * refreshCurrentUser, or set pendingReload for onResume when isItVisible is false.
 */
package com.fenranex.ghanadating.views.discovery

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.parse.FindCallback
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.ads.BannerAd
import com.fenranex.ghanadating.base.cloud.DiscoveryController
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import com.fenranex.ghanadating.views.user.preferences.PreferencesActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DiscoveryActivity : BaseActivity() {

    /**
     * Cached after the first load, so fetchUsers loads the portal only while this is still null.
     */
    private var portal: Portal? = null
    /**
     * Passed to findAllUsers with each query and read by updateEmptyState to pick its message; set
     * by the onCreate chain and by refreshCurrentUser.
     */
    private var userInfo: UserInfo? = null
    /**
     * Set only by the logged-in chain in onCreate, so it stays false for users who are not logged
     * in; loadBanner checks it.
     */
    private var shouldShowAds = false
    private var bannerLayout: RelativeLayout? = null
    /**
     * Set when a reload event arrives while isItVisible is false; onResume runs the reload and
     * clears the flag.
     */
    private var pendingReload: Boolean = false

    /**
     * Lazy, so the adapter is first built in onCreate after setContentView and findViewById can
     * return the RecyclerView it is given.
     */
    private val adapterLazy = lazy {
        DiscoveryAdapter(
            this,
            findViewById(R.id.recyclerView),
            20
        )
    }

    private val adapter: DiscoveryAdapter
        get() {
            return adapterLazy.value
        }

    /**
     * Loads users for visitors who are not logged in; loadPage calls it in that case. When portal
     * is null it returns early and calls itself again once the portal arrives, so the query below
     * always runs with a loaded portal.
     */
    private fun fetchUsers(nextPage: Int) {
        val discoveryWelcomeMsg =
            findViewById<TextView>(R.id.fragmentDiscoveryWelcomeTextView)
        discoveryWelcomeMsg?.visibility = View.GONE

        val swipeRefreshLayout =
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.isRefreshing = true

        // Path for users who are not logged in. It queries through portal, which is loaded first
        // while it is still null.
        if (portal == null) {
            addDisposable(Application.instance.portalAsync
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    portal = it
                    fetchUsers(nextPage)
                }, { throwable ->
                    swipeRefreshLayout?.isRefreshing = false
                    catchCommonErrors(throwable)
                }))
            return
        }
        portal?.findAllUsers(nextPage, userInfo, object : FindCallback<UserInfo> {
            override fun done(users: List<UserInfo>?, error: ParseException?) {
                // Results are applied only when there is no error and the activity is not
                // finishing; otherwise the callback only logs.
                if (error == null && !isFinishing) {
                    if (nextPage == 0) {
                        adapter.clear()
                        val newItems = ArrayList<DiscoveryItem>()
                        // Each UserInfo is wrapped as a DiscoveryUser with -1 and two nulls before
                        // the adapter turns the list into grid items.
                        val discoveryUsers = ArrayList<DiscoveryUser>(users!!.size)
                        for (user in users) {
                            val discoveryUser = DiscoveryUser(
                                user,
                                -1, null, null
                            )
                            discoveryUsers.add(discoveryUser)
                        }
                        newItems.addAll(adapter.getMakeFriendItems(nextPage, discoveryUsers))
                        // Native ads are mixed into the page items only on this path; the
                        // logged-in path in loadPage never calls addNativeAds.
                        adapter.addNativeAds(newItems, nextPage)
                        adapter.updateDataSet(newItems)
                        // A refresh replaces the whole list, so the grid is moved back to the
                        // first item.
                        findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
                    } else {
                        val discoveryUsers = ArrayList<DiscoveryUser>(users!!.size)
                        for (user in users) {
                            val discoveryUser = DiscoveryUser(
                                user,
                                -1, null, null
                            )
                            discoveryUsers.add(discoveryUser)
                        }

                        val items =
                            adapter.getMakeFriendItems(nextPage, discoveryUsers)
                        adapter.addNativeAds(items, nextPage)
                        // Later pages are appended after the existing items rather than replacing
                        // them.
                        adapter.addItems(items)
                    }
                } else {
                    Logger.error("Error on findDiscoveryUsers")
                    Logger.error(error)
                }
                val swipeRefreshLayout =
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                swipeRefreshLayout?.isRefreshing = false
                // The empty state appears only for an error-free first page with no users; an
                // empty later page just adds nothing.
                if (null == error && nextPage == (0)) {
                    if (users!!.isEmpty()) {
                        showEmptyState()
                    }
                }
            }
        })
    }

    /**
     * Held as a field so the same listener instance is handed to the adapter's lazy loader in
     * onCreate.
     */
    private val onLoadMoreListener = this::loadNextPage

    private fun loadNextPage() {
        // The adapter's lazy loader decides which page number comes next.
        val nextPage = adapter.lazyLoader.getNextPage()
        loadPage(nextPage)
    }

    /**
     * Picks the source by login state: logged-in users go through DiscoveryController, others
     * through fetchUsers. Page 0 replaces the list and any other page appends to it.
     */
    private fun loadPage(nextPage: Int) {
        if (User.isLogged()) {
            val discoveryWelcomeMsg =
                findViewById<TextView>(R.id.fragmentDiscoveryWelcomeTextView)
            discoveryWelcomeMsg?.visibility = View.GONE

            val swipeRefreshLayout =
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            swipeRefreshLayout?.isRefreshing = true

            execute {
                DiscoveryController.all(nextPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ discoveryUsers ->
                        if (nextPage == 0) {
                            adapter.clear()

                            val newItems = ArrayList<DiscoveryItem>()
                            newItems.addAll(
                                adapter.getMakeFriendItemsFromDiscoveryUsers(
                                    nextPage,
                                    discoveryUsers
                                )
                            )
                            adapter.updateDataSet(newItems)
                            findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)

                            // The banner is requested only after a first page that has items, and
                            // loadBanner still requires shouldShowAds to be true.
                            if (newItems.isNotEmpty()) loadBanner()
                        } else {
                            val items =
                                adapter.getMakeFriendItemsFromDiscoveryUsers(
                                    nextPage,
                                    discoveryUsers
                                )
                            adapter.addItems(items)
                        }
                        val swipeRefreshLayout =
                            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                        swipeRefreshLayout?.isRefreshing = false
                        // For example, a refresh that returns an empty list clears the grid and
                        // then shows the empty-state message.
                        if (nextPage == (0)) {
                            if (discoveryUsers.isEmpty()) {
                                showEmptyState()
                            }
                        }
                    }, { throwable ->
                        val swipeRefreshLayout =
                            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                        swipeRefreshLayout?.isRefreshing = false
                        catchCommonErrors(throwable)
                    })
            }
        } else {
            fetchUsers(nextPage)

        }
    }

    private val onRefreshListener = this::onRefresh

    /**
     * Pull-to-refresh always restarts from the first page.
     */
    private fun onRefresh() {
        loadPage(0)
    }

    /**
     * Reloads the logged-in user's info so that changed discovery settings take effect, then
     * reloads page 0 through load. It does nothing when no user is logged in. On error it only
     * stops the spinner and logs, so the current list stays.
     */
    private fun refreshCurrentUser() {
        if (User.isLogged()) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
            User.getLoggedUser()!!.getUserInfo(GetCallback<UserInfo> { info, error ->
                if (error == null) {
                    userInfo = info
                    load()
                } else {
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                    Logger.error(error)
                }
            })
        }
    }

    /**
     * Returns true for every item, so each toolbar menu click counts as handled; only the settings
     * item opens a screen.
     */
    private val onToolbarMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        if (item.itemId == R.id.action_discovery_settings) {
            PreferencesActivity.open(this@DiscoveryActivity)
        }
        return@OnMenuItemClickListener true
    }

    private val onNavigationClickListener = View.OnClickListener { onBackPressed() }

    /**
     * Posts to the welcome TextView so the update runs on the main thread after pending layout; if
     * the view is not found, nothing is posted.
     */
    fun showEmptyState() {
        findViewById<TextView>(R.id.fragmentDiscoveryWelcomeTextView)?.post {
            updateEmptyState()
        }
    }

    /**
     * Shows the distance message when userInfo has the discovery distance enabled, and the
     * online-users message otherwise, including when userInfo is null. When it is called from the
     * post in showEmptyState it is already on the main thread, so each runOnUiThread block runs at
     * once and in order.
     */
    fun updateEmptyState() {
        if (userInfo != null && (userInfo!!.isDiscoveryDistanceEnable)) {
            runOnUiThread {
                findViewById<TextView>(R.id.fragmentDiscoveryWelcomeTextView)?.setText(R.string.there_are_no_users_yet_at_the_selected_distance)
            }
            runOnUiThread {
                findViewById<TextView>(R.id.fragmentDiscoveryWelcomeTextView)?.visibility =
                    View.VISIBLE
            }
            runOnUiThread {
                findViewById<TextView>(R.id.fragmentDiscoveryWelcomeTextView)?.invalidate()
            }
        } else {
            runOnUiThread {
                findViewById<TextView>(R.id.fragmentDiscoveryWelcomeTextView)?.setText(R.string.there_are_no_online_users_now)
            }
            runOnUiThread {
                findViewById<TextView>(R.id.fragmentDiscoveryWelcomeTextView)?.visibility =
                    View.VISIBLE
            }
            runOnUiThread {
                findViewById<TextView>(R.id.fragmentDiscoveryWelcomeTextView)?.invalidate()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discovery)
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.users)
        findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_discovery)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(onNavigationClickListener)
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(
            onToolbarMenuItemClickListener
        )
        bannerLayout = findViewById(R.id.banner)
        // The span lookup set further down asks the adapter how many of these 2 columns each
        // position takes.
        val gridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Scrolling near the end of the list calls loadNextPage through this listener.
        adapter.lazyLoader?.setOnLoadMoreListener(onLoadMoreListener)

        // Each step stores its result before the next starts: portal, then userInfo, then
        // shouldShowAds. The first load runs only after all three are set. On failure no load
        // happens; the error handler clears the spinner and reports the error.
        if (User.isLogged()) {
            val swipeRefreshLayout =
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            swipeRefreshLayout?.isRefreshing = true
            val discoveryUsersDisposable = Application.instance.portalAsync
                .flatMap {
                    this.portal = it;
                    User.getLoggedUser()?.userInfoAsync
                }
                .flatMap {
                    this.userInfo = it;
                    AdsHelper.shouldShowAdsAsync()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    shouldShowAds = it
                    load()
                }, { throwable ->
                    swipeRefreshLayout?.isRefreshing = false
                    catchCommonErrors(throwable)
                })
            this.addDisposable(discoveryUsersDisposable)
        }

        // Tapping a user opens that user's profile with the clicked UserInfo.
        adapter.setOnItemClickListener { userInfo ->
            NewProfileActivity.open(
                this@DiscoveryActivity,
                userInfo
            )
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(
            onRefreshListener
        )
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getSpanSize(position)
            }
        }

        // Both event types lead to refreshCurrentUser, which does nothing for users who are not
        // logged in.
        this.addLocalEventListener({
            when (it.type) {
                RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED -> {
                    if (isItVisible) {
                        refreshCurrentUser()
                    } else {
                        pendingReload = true
                    }
                }
                RxBus.Type.TYPE_NETWORK_CONNECTED -> {
                    // After reconnecting, a reload happens only if the grid is still empty, so a
                    // filled list is not replaced.
                    if (adapter.itemCount == 0) {
                        if (isItVisible) {
                            refreshCurrentUser()
                        } else {
                            pendingReload = true
                        }
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Always starts from page 0; used once the user info is ready.
     */
    private fun load() {
        loadPage(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 3001 triggers a refresh of the user info and a
        // reload.
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            refreshCurrentUser()
        }
    }

    /**
     * The options menu repeats the toolbar's discovery menu; the settings item opens the same
     * preferences screen.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_discovery, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_discovery_settings) {
            PreferencesActivity.open(this)
        }
        return true
    }

    override fun onResume() {
        super.onResume()

        // Runs the reload that was deferred while the screen was not visible, then clears the flag
        // so it runs once.
        if (pendingReload) {
            refreshCurrentUser()
            pendingReload = false
        }
    }

    fun loadBanner() {
        // The banner is placed into the layout found in onCreate, and only when the ads check in
        // onCreate returned true.
        if (shouldShowAds) {
            val bannerAd = BannerAd(this)
            bannerAd.load(bannerLayout)
        }
    }

    companion object {

        /**
         * Starts this activity from the given activity with no extras.
         */
        fun open(source: BaseActivity) {
            val classToOpen = DiscoveryActivity::class.java
            val intent = Intent(source, classToOpen)
            source.startActivity(intent)
        }
    }
}
