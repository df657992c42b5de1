/*
 * Shows the user's locally stored conversations as a list, with a bottom bar for switching
 * screens. A live database query and one-shot reloads both feed updateItems. updateItems puts
 * optional header rows above the conversations. Suggested users come from the backend and are
 * cached in discoveryUsers, which later rebuilds reuse. userInfo loads asynchronously and gates
 * both the suggestions fetch and the header rows, so the list may be rebuilt once it arrives.
 */
package com.fenranex.ghanadating.views.conversation.offline.list

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.judemanutd.autostarter.AutoStartPermissionHelper
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.inlines.gone
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.libs.fivestars.FiveStars
import com.fenranex.ghanadating.libs.views.SupportLinearLayoutManager
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.conversation.find.FindConversationActivity
import com.fenranex.ghanadating.views.friends.list.FriendsListActivity
import com.fenranex.ghanadating.views.newsfeed.feed.NewsFeedActivity
import com.fenranex.ghanadating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_conversations_list_offline.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.khirr.library.bottombar.BottomBar
import org.jetbrains.anko.alert
import org.joda.time.DateTime
import org.joda.time.Seconds
import org.json.JSONObject

@Suppress("EXPERIMENTAL_API_USAGE")
class ConversationsListOfflineActivity : BaseActivity() {

    /**
     * Null until the logged user's info arrives in onCreate; until then no suggestions are fetched
     * and no rate or app-of-the-day rows are added.
     */
    private var userInfo: UserInfo? = null
    /**
     * Time of the last suggestions fetch, used to throttle fetchSuggestedUsers; it is also passed
     * into the suggested-users row.
     */
    private var lastLoadedAt: DateTime? = null
    /**
     * Set only by the live query callback, so rebuilds from loadOfflineConversations reuse the
     * last observed value.
     */
    private var hasConversations = false
    /**
     * Size of the most recent list given to updateItems; shouldShowRateDialog compares it with 5.
     */
    private var conversationsCount = 0
    /**
     * Ensures loadAds runs at most once per activity instance, on the first live query result.
     */
    private var adsRequested = false
    private val layoutManager by lazy { SupportLinearLayoutManager(this) }
    private val adapter by lazy { ConversationsListOfflineAdapter(context = this) }
    private val bottomBar by lazy {
        BottomBar(this, bottomBarView)
            .setBackgroundColor(R.color.colorBottomBarBackgroundWhiteAppTheme)
            .setSelectedColor(R.color.colorBottomBarSelectedWhiteAppTheme)
            .setUnselectedColor(R.color.colorBottomBarUnselectedWhiteAppTheme)
            .setBadgeColor(R.color.colorBottomBarBadgeWhiteAppTheme)
            .setDividerColor(R.color.colorBottomBarDividerWhiteAppTheme)
            .addItem(BottomBar.Item(BottomBarIndex.Conversations, R.drawable.ic_chat_bubble_white_24dp))
            .addItem(BottomBar.Item(BottomBarIndex.NewsFeed, R.drawable.ic_rss_feed_white_24dp))
            .addItem(BottomBar.Item(BottomBarIndex.Friends, R.drawable.ic_people_white_24dp))
            .build()
    }

    /**
     * After feedback is given, the list is reloaded so that updateItems runs the rate check again.
     */
    private fun listenRateUs() {
        adapter.rateUsClickListener = object : TopicsListTopicRateUsViewHolder.OnRateUsClickListener {
            override fun onRateClicked(rate: Boolean) {
                ConversationsListOfflineManager.listenFeedback(activity, rate)
                loadOfflineConversations()
            }
        }
    }

    /**
     * A one-shot query on an io thread whose result is delivered on the main thread. A null result
     * leaves the list unchanged, and errors are ignored.
     */
    private fun loadOfflineConversations() {
        execute {
            Application.database.roomConversationDao()
                .findSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ conversations ->
                    conversations?.let {
                        updateItems(ArrayList(it.map { item -> item.toNormalConversation() }))
                    }
                }, { })
        }
    }

    /**
     * Filled from the backend and kept across rebuilds, so the suggested-users row stays even when
     * the live query fires again.
     */
    private var discoveryUsers = ArrayList<DiscoveryUser>()
    private var suggestedUsersJob: Job? = null
    /**
     * Keeps the currently registered observer so updateItems can replace it rather than stack a
     * new one on each call.
     */
    private var itemsObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Skips the fetch while the rate row would be shown, because updateItems omits the suggestions
     * row in that case.
     */
    private fun fetchSuggestedUsers() {
        if (userInfo == null) return

        if (shouldShowRateDialog()) return

        val lastLatestUserCheck = lastLoadedAt
        val refreshIntervalSeconds = 30
        // Throttle: with a last fetch at 12:00:00, a call at 12:00:20 gives 20 < 30 and returns; a
        // call at 12:00:30 proceeds.
        if (lastLatestUserCheck != null && Seconds.secondsBetween(
                lastLatestUserCheck,
                DateTime()
            ).seconds < refreshIntervalSeconds
        ) return

        // Stamped before the request, so calls within the next 30 seconds are skipped even if this
        // request fails.
        lastLoadedAt = DateTime()

        // GlobalScope outlives the activity, so the job is kept for cancellation in onDestroy; it
        // runs on Main because it updates fields and the list.
        suggestedUsersJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                val discoveryUsers = backendManager
                    .backend()
                    .discoveryUser
                    .friendsWithoutConversation(0, 10)
                    .map { it.toModel() }
                // The cached list is replaced only after the request succeeds; on an exception the
                // old suggestions stay.
                this@ConversationsListOfflineActivity.discoveryUsers.clear()
                this@ConversationsListOfflineActivity.discoveryUsers.addAll(discoveryUsers)
                loadOfflineConversations()
            } catch (e: Exception) {
            }
        }
    }

    private fun shouldShowRateDialog(): Boolean {
        return userInfo != null && conversationsCount >= 5 && !FiveStars.isAlreadyShown()
    }

    private fun onConversationsChanged(
        loadAds: (Boolean) -> Unit,
        conversations: List<RoomConversation>?
    ) {
        // An empty list counts the same as null, so the welcome text stays visible and no header
        // rows are added.
        hasConversations = conversations != null && conversations.isNotEmpty()
        conversations?.let {
            updateItems(ArrayList(conversations.map { item -> item.toNormalConversation() }))
        }
        welcomeTextView gone hasConversations
        progressBar gone true

        // The first emission decides the argument: true when there are no conversations yet.
        if (!adsRequested) {
            loadAds(!hasConversations)
            adsRequested = true
        }
    }

    /**
     * Header rows are each inserted at index 0, so the last one added ends up on top. The result
     * from the top is the 2004 row, then suggested users, then app of the day, then the
     * conversations. The rate row replaces all of these.
     */
    private fun updateItems(conversations: ArrayList<NormalConversation>) {
        // Set before shouldShowRateDialog is called below, so the check uses this list's size: 5
        // conversations plus unshown stars gives the rate row.
        conversationsCount = conversations.size
            
        val conversationsItems = conversations.map { ConversationsListOfflineItem(it) }
        val items = ArrayList(conversationsItems)
        if (hasConversations) {
            if (shouldShowRateDialog()) {
                // rate us item
                items.add(0, ConversationsListOfflineItem(2002))
            } else {
                if (userInfo != null) {
                    // The same preference is read again and stored in the item.
                    if (userInfo?.isPremium == false && SharedPreferencesHelper.instance.mustShowConversationsListAppOfTheDay()) {
                        items.add(
                            0,
                            // app of the day item
                            ConversationsListOfflineItem(
                                2001,
                                SharedPreferencesHelper.instance.mustShowConversationsListAppOfTheDay()
                            )
                        )
                    }
                }

                if (discoveryUsers.isNotEmpty()) {
                    items.add(
                        0,
                        ConversationsListOfflineItem(
                            discoveryUsers,
                            lastLoadedAt
                        )
                    )
                }

                items.add(
                    0,
                    ConversationsListOfflineItem(
                        2004
                    )
                )
            }
        }

        // Scrolls back to the first row only when the first fully visible row is at index 0 to 3,
        // so a user reading further down is not moved.
        val goToTopIfNeeded = {
            val scroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(this@ConversationsListOfflineActivity) {
                // Snaps the target row to the top edge instead of stopping as soon as it becomes
                // visible.
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            scroller.targetPosition = 0

            if (firstCompletelyVisibleItemPosition < 4) {
                layoutManager.startSmoothScroll(
                    scroller
                )
            }
        }

        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                goToTopIfNeeded()
            }
        }
        // Without unregistering, each rebuild would add another observer, and one insertion would
        // start several scrolls.
        itemsObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        itemsObserver = observer
        adapter.registerAdapterDataObserver(observer)
        adapter.submitList(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_conversations_list_offline)

        bottomBar.setOnItemClickListener { id ->
            when (id) {
                BottomBarIndex.NewsFeed -> NewsFeedActivity.open(this)
                BottomBarIndex.Friends -> FriendsListActivity.open(context = this)
            }
            // Clicking Conversations matches no branch, since this activity already shows it.
            return@setOnItemClickListener false
        }

        val intent = intent
        val bundle = intent?.extras
        val conversationId = bundle?.getString("conversationId")
        // Guarded by savedInstanceState so a recreated activity, for example after rotation, does
        // not reopen the conversation.
        if (savedInstanceState == null) conversationId?.let {
            ConversationActivity.open(this, it)
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            // Turning off change animations keeps updated rows from flickering when the list is
            // resubmitted.
            itemAnimator.supportsChangeAnimations = false
        }

        val loadAds = { mustShow: Boolean ->
            execute { null }
        }

        listenRateUs()

        execute {
            User.loggedUser?.userInfoAsync?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ userInfo ->
                    this.userInfo = userInfo
                    // Fetching here means suggestions start as soon as userInfo exists, rather
                    // than waiting for the next onResume.
                    fetchSuggestedUsers()
                }, { })
        }

        // Bound to this activity's lifecycle; every database change rebuilds the list through
        // onConversationsChanged.
        Application.database.roomConversationDao()
            .findLive()
            .observe(this, {
                onConversationsChanged(loadAds, it)
            })

        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_NETWORK_CONNECTED -> {
                    // Picks up conversations that may have been missed while offline.
                    ConversationsListOfflineManager.loadNewerConversations(this)
                }
                else -> {}
            }
        }

        adapter.onLoadMoreListener = {
            ConversationsListOfflineManager.loadOlderConversations(context = this)
        }

        adapter.onAppOfTheDayClickListener = {
            loadOfflineConversations()
        }

        adapter.onSearchBarClickListener = {
            FindConversationActivity.open(context = this)
        }

        // Clearing the timestamp lets the next fetchSuggestedUsers call bypass the 30-second
        // throttle.
        adapter.onLatestActiveUserClickListener = {
            lastLoadedAt = null
        }
              
        try {
            // Both flags are persisted, so the dialog is shown at most once and the availability
            // check stops once it reports false.
            val shouldShowDialog = !SharedPreferencesHelper.instance.autoStartPermissionForOemDeviceShowed && !SharedPreferencesHelper.instance.autoStartPermissionForOemDeviceNotNeeded
            if (shouldShowDialog) {
                val hasAutoStartPermission = AutoStartPermissionHelper.getInstance()
                    .isAutoStartPermissionAvailable(this)
                if (hasAutoStartPermission) {
                    alert(
                        getString(R.string.conversation_messages_notification_permission_body)
                            .replace("{app_name}", getString(R.string.app_name)),
                        getString(R.string.conversation_messages_notification_permission_title)
                    ) {
                        positiveButton(R.string.enable_permissions) {
                            AutoStartPermissionHelper.getInstance()
                                .getAutoStartPermission(this@ConversationsListOfflineActivity)
                        }
                        negativeButton(android.R.string.cancel) { }
                    }.show()
                    // Marked as shown as soon as the dialog appears, whichever button is pressed.
                    SharedPreferencesHelper.instance.autoStartPermissionForOemDeviceShowed = true
                }
                else SharedPreferencesHelper.instance.autoStartPermissionForOemDeviceNotNeeded = true
            }
        } catch (e: Exception) {

        }
    }

    override fun onPayloadReceived(payload: JSONObject) {
        super.onPayloadReceived(payload)

        // userInfo may still be null if the payload arrives before the async load finishes.
        ConversationsListOfflineManager.onPayloadReceived(payload, userInfo)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, while the suggestions fetch stays throttled.
        ConversationsListOfflineManager.loadNewerConversations(this)
        fetchSuggestedUsers()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the coroutine does not touch views after the
        // activity is gone.
        suggestedUsersJob?.cancel()
        super.onDestroy()
    }

    /**
     * Ids given to the bottom bar items and matched in the item click listener.
     */
    object BottomBarIndex {
        const val Conversations = 1001
        const val NewsFeed = 1002
        const val Friends = 1003
    }

    companion object {
        fun open(context: BaseActivity) {
            val i = Intent(context, ConversationsListOfflineActivity::class.java)
            context.startActivity(i)
        }

        fun open(context: BaseActivity, conversationId: String) {
            val i = Intent(context, ConversationsListOfflineActivity::class.java)
            // The key must match the one read in onCreate, which opens this conversation on top of
            // the list.
            i.putExtra("conversationId", conversationId)
            context.startActivity(i)
        }
    }
}
