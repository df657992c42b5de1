/*
 * Shows a swipeable deck of discovery profiles where a left swipe or the no button records a
 * dislike and a right swipe or the yes button records a like through the backend match call.
 * onViewCreated wires the deck, buttons and event listeners, then loads the portal, and for a
 * logged-in user also that user's info, before the first load(). load() pulls one page at a time,
 * through the backend discovery call for logged-in users or the portal query for guests, and feeds
 * it to the adapter until an empty page marks the deck exhausted. Native ads refresh as cards
 * leave, and an interstitial is preloaded and shown on a count of button swipes.
 */
package com.fenranex.ghanadating.views.home.sections.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.parse.FindCallback
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseFragment
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.base.ads.AdsHelper
import com.fenranex.ghanadating.base.ads.InterstitialAd
import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.libs.dialog.tutorial.LikeOrNotTutorialDialog
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.discovery.likeornot.LikeOrNotDiscoveryAdapter
import com.fenranex.ghanadating.views.user.login.LoginActivity
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity

import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Guests can browse cards, but a swipe or a card tap sends them to login instead of recording
 * anything.
 */
class LikeOrNotDiscoveryFragment : BaseFragment() {
    /**
     * Set by fetchUserInfo or onGuestPortalLoaded; guest pages are queried through it.
     */
    private var portal: Portal? = null
    /**
     * Stays null for guests; for logged-in users load() does nothing until it is set.
     */
    private var userInfo: UserInfo? = null

    private var adapter: LikeOrNotDiscoveryAdapter? = null
    /**
     * Number of pages loaded so far; it rises by one only after a load succeeds while the fragment
     * is attached, and resetDeck puts it back to 0.
     */
    private var page = 0
    /**
     * Set when a load returns an empty page; from then on load() is a no-op until resetDeck clears
     * it.
     */
    private var exhausted = false
    private var nativeAd: NativeAd? = null
    /**
     * Guards against overlapping page requests; it is cleared in the load callback on success and
     * on error alike.
     */
    private var loading = false
    /**
     * Set by a discovery-settings event so that the next onResume rebuilds the deck.
     */
    private var reloadOnResume = false
    private var interstitialAd: InterstitialAd? = null
    /**
     * Counts only yes/no button taps made through swipeTopCard; finger swipes do not change it.
     */
    private var swipeCount: Int = 0
    private val pageSize: Int = 20
    private val adIntervalSeconds: Int = 60
    /**
     * Time of the last native-ad refresh, compared against adIntervalSeconds when a card leaves
     * the deck.
     */
    private var lastAdTime: Date = Date()
    /**
     * Set true when the no-button tutorial is accepted and back to false when a card exits left.
     */
    private var leftTutorialAccepted = false
    private var rightTutorialAccepted = false
    /**
     * Lets onResume skip its empty-deck check on the first resume, which follows view creation
     * while the portal is still loading.
     */
    private var resumeCount = 0

    private var discoveryUsers: ArrayList<DiscoveryUser> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = R.layout.fragment_like_or_not_discovery
        return inflater.inflate(layout, container, false)
    }

    /**
     * Used inside the flatMap of the logged-in chain, so storing the portal here is what makes it
     * available to later loads.
     */
    private fun fetchUserInfo(portal: Portal): SingleSource<UserInfo> {
        this.portal = portal
        return User.getLoggedUser()!!.userInfoAsync
    }

    /**
     * Runs on the main thread once the user info arrives; userInfo must be set before load(),
     * whose guard rejects logged-in users without it.
     */
    private fun onUserInfoLoaded(info: UserInfo?, setupInterstitial: () -> Unit) {
        userInfo = info
        load()
        loadAdsIfAllowed()
        setupInterstitial()
    }

    private fun onLoggedPortalError(e: Throwable) {
        // Hides the spinner that onViewCreated turned on, since no load will run to clear it.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        catchCommonErrors(e)
    }

    private fun onGuestPortalLoaded(portal: Portal, setupInterstitial: () -> Unit) {
        this.portal = portal
        load()
        loadAdsIfAllowed()
        setupInterstitial()
    }

    private fun onGuestPortalError(e: Throwable) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        catchCommonErrors(e)
    }

    /**
     * Asks on an IO thread whether ads are allowed and handles the answer on the main thread; the
     * subscription is handed to addDisposable.
     */
    private fun loadAdsIfAllowed() {
        addDisposable(
            AdsHelper.shouldShowAdsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show: Boolean -> showNativeAd(show) }) { e: Throwable -> onAdsCheckError(e) }
        )
    }

    /**
     * Errors from the ads check are dropped, so no native ad is shown.
     */
    private fun onAdsCheckError(e: Throwable) {}

    private fun showNativeAd(show: Boolean) {
        // isAdded is checked because the answer can arrive after the fragment has been detached,
        // when requireView would throw.
        if (!show || !isAdded) {
            return
        }
        requireView().findViewById<RelativeLayout>(R.id.nativeAdParentContainer).visibility = View.VISIBLE
        // A new NativeAd replaces any earlier one each time this runs with show true.
        nativeAd = NativeAd(baseActivity, NativeAd.Size.SIZE_100)
        nativeAd!!.load(null)
        nativeAd!!.show(requireView().findViewById<LinearLayout>(R.id.nativeAdContainer))
    }

    /**
     * Drives the top card off the deck through the fling view's listener, so the same
     * onLeftCardExit/onRightCardExit path runs as for a finger swipe.
     */
    private fun swipeTopCard(swipeRight: Boolean) {
        val function = {
            if (isAdded) {
                try {
                    val swipeFlingAdapterView =
                        requireView().findViewById<SwipeFlingAdapterView>(R.id.swipeFlingAdapterView)
                    if (swipeRight) {
                        swipeFlingAdapterView.topCardListener.selectRight()
                    } else {
                        swipeFlingAdapterView.topCardListener.selectLeft()
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }
        // Every pageSize swipes the card moves only after the interstitial closes; halfway there the ad is preloaded.
        if (swipeCount != 0 && swipeCount % pageSize == 0) {
            interstitialAd?.setOnAdClosedCallback { function() }
            interstitialAd?.show(baseActivity)
        } else if (swipeCount != 0 && swipeCount % (pageSize / 2) == 0) {
            interstitialAd?.loadSafe()
            function()
        } else {
            function()
        }
        // Incremented after the check, so the first tap sees 0 and never triggers an ad.
        swipeCount++
    }

    /**
     * Chooses the message by whether the user has distance filtering on; guests always get the
     * no-online-users text.
     */
    private fun updateEmptyState() {
        if (!isAdded) {
            return
        }
        val welcome = requireView().findViewById<TextView>(R.id.welcomeTextView)
        if (userInfo != null) {
            if (userInfo!!.isDiscoveryDistanceEnable) {
                welcome.text = getString(R.string.there_are_no_users_yet_at_the_selected_distance)
            } else {
                welcome.text = getString(R.string.there_are_no_online_users_now)
            }
        } else {
            welcome.text = getString(R.string.there_are_no_online_users_now)
        }
        requireView().findViewById<TextView>(R.id.welcomeTextView).visibility = View.GONE
        // The message shows only when no more pages will come and the adapter holds no cards; any
        // other time it stays hidden.
        if (exhausted && adapter?.count == 0) {
            requireView().findViewById<TextView>(R.id.welcomeTextView).visibility = View.VISIBLE
        }
    }

    /**
     * Cards that are not DISCOVERY_USER items, such as other item types in the adapter, are not
     * recorded.
     */
    private fun recordSwipe(dataObject: Any, liked: Boolean) {
        val newsFeedItem = dataObject as LikeOrNotDiscoveryAdapter.LikeOrNotDiscoveryItem

        if (newsFeedItem.type == LikeOrNotDiscoveryAdapter.LikeOrNotDiscoveryItem.Type.DISCOVERY_USER) {
            // Runs in GlobalScope, so the request is not tied to the fragment's lifecycle;
            // failures are only logged and the card is not restored.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    baseActivity.getBackendManager()
                        .backend()
                        .match
                        .createMatch(newsFeedItem.discoveryUser!!.userInfoId, liked)
                } catch (e: java.lang.Exception) {
                    Log.e("Err", "CreateMatches ======> $e")
                }
            }
        }
    }

    /**
     * Locks on the fragment instance; the exhausted, loading and userInfo checks below run under
     * that lock.
     */
    @Synchronized
    private fun load() {
        if (exhausted) {
            return
        }
        if (loading) {
            return
        }
        if (User.isLogged() && userInfo == null) {
            return
        }

        loading = true
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
            true

        loadUsersPage(page) { entries: List<DiscoveryUser>?, e: ParseException? ->
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                ?.isRefreshing = false
            if (e != null) {
                // The wrapped cause is preferred, so errors wrapped in fetchDiscoveryUsers reach
                // catchCommonErrors as the original exception.
                catchCommonErrors(e.cause ?: e)
            }
            if (e == null && isAdded) {
                // An empty page marks the end; it is still passed to the adapter with the current
                // page number.
                if (entries!!.isEmpty()) {
                    exhausted = true
                }
                val filteredEntries: List<DiscoveryUser>
                filteredEntries = entries
                // Runs before updateDataSet, so the empty message depends on the adapter count as
                // it was before this page is added.
                updateEmptyState()
                adapter?.updateDataSet(filteredEntries, page)
                page += 1
            }
            loading = false
        }
    }

    /**
     * For logged-in users the page argument is not forwarded: the backend call always gets 0 and
     * is sent the ids already in the deck instead.
     */
    private fun loadUsersPage(page: Int, callback: ((List<DiscoveryUser>?, ParseException?) -> Unit)?) {
        if (User.isLogged()) {
            fetchDiscoveryUsers(0, callback)
        } else {
            loadUsersFromPortal(page, callback)
        }
    }

    private fun loadUsersFromPortal(page: Int, callback: ((List<DiscoveryUser>?, ParseException?) -> Unit)?) {
        // If portal is still null nothing is requested and the callback never fires, which leaves
        // loading set to true.
        portal?.findAllUsers(page, userInfo, FindCallback<UserInfo> { users: List<UserInfo>, e: ParseException? ->
            onUsersInfoFetched(callback, users, e)
        })
    }

    /**
     * Wraps each UserInfo as a DiscoveryUser with -1 and two nulls for its other fields; on error
     * the callback gets a null list.
     */
    private fun onUsersInfoFetched(
        function: ((List<DiscoveryUser>?, ParseException?) -> Unit)?,
        list: List<UserInfo>,
        e: ParseException?
    ) {
        if (e != null) {
            function?.invoke(
                null,
                e
            )
        } else {
            val fetchedDiscoveryUsers = arrayListOf<DiscoveryUser>()
            for (userInfo in list) {
                fetchedDiscoveryUsers.add(DiscoveryUser(userInfo, -1, null, null))
            }
            function?.invoke(
                fetchedDiscoveryUsers,
                e
            )
        }

    }

    private fun fetchDiscoveryUsers(page: Int, callback: ((List<DiscoveryUser>?, ParseException?) -> Unit)?) {
        // Collects the user ids of the DISCOVERY_USER items currently in the adapter; items
        // without an id are skipped.
        var userIds: ArrayList<String> = arrayListOf()
        adapter?.items?.map {
            if (it.type == LikeOrNotDiscoveryAdapter.LikeOrNotDiscoveryItem.Type.DISCOVERY_USER) {
                val userId = it.discoveryUser?.userInfoId
                if (userId != null) {
                    userIds.add(userId)
                }

            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val discoveryUserController =
                    baseActivity.getBackendManager().backend().discoveryUser
                val discoveryUsersResult = discoveryUserController.discoveryUsers(userIds, page)
                callback?.invoke(discoveryUsersResult.map { it.toModel() }, null)
            } catch (e: Exception) {
                // Any failure is wrapped in a ParseException so load() handles both sources
                // through one callback shape.
                callback?.invoke(null, ParseException(e))
            }
        }
    }


    /**
     * Clearing loading lets a fresh load start at once even if an earlier request is still in
     * flight; that request's callback will still run and add its page.
     */
    private fun resetDeck() {
        adapter?.clear()
        page = 0
        exhausted = false
        loading = false
        load()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * When reloadOnResume is set the deck is always rebuilt; otherwise it is rebuilt only if a
     * later resume finds an empty deck that is not exhausted, such as after an earlier load
     * failed.
     */
    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            reloadOnResume = false
            resetDeck()
        } else if (resumeCount > 0 && !exhausted && adapter != null && adapter!!.count == 0) {
            resetDeck()
        }
        resumeCount++
        interstitialAd?.onResume()
    }


    /**
     * Only DISCOVERY_USER items open a profile; taps on other item types do nothing.
     */
    private fun onItemClicked(fragment: LikeOrNotDiscoveryFragment, position: Int, dataObject: Any) {
        if (!User.isLogged()) {
            LoginActivity.loginFirst(fragment.baseActivity) { LoginActivity.open(fragment.baseActivity) }
        } else {
            val item = fragment.adapter!!.getItem(position)
            if (item.type == LikeOrNotDiscoveryAdapter.LikeOrNotDiscoveryItem.Type.DISCOVERY_USER) {
                val discoveryUser = item.discoveryUser!!
                NewProfileActivity.open(fragment.baseActivity, discoveryUser)
            }
        }
    }

    /**
     * The tutorial wrapper calls the swipe only when the dialog is accepted or was accepted
     * before.
     */
    private fun onYesClicked(yesButtonTutorial: ((() -> Unit) -> Unit), fragment: LikeOrNotDiscoveryFragment, view: View) {
        yesButtonTutorial {
            fragment.swipeTopCard(true)
        }
    }

    private fun onNoClicked(noButtonTutorial: ((() -> Unit) -> Unit), fragment: LikeOrNotDiscoveryFragment, view: View) {
        noButtonTutorial {
            fragment.swipeTopCard(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is turned off; the layout is used only as a loading spinner, set here
        // until the first load finishes.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
            true

        adapter = LikeOrNotDiscoveryAdapter(baseActivity)
        requireView().findViewById<SwipeFlingAdapterView>(R.id.swipeFlingAdapterView)
            .setFlingListener(object : SwipeFlingAdapterView.onFlingListener {
                // Called by the fling view as each card leaves; it drops the card from the adapter
                // and may refresh the native ad.
                override fun removeFirstObjectInAdapter() {
                    adapter?.removeAt(0)
                    val intervalPassedForAd =
                        Date().time > (lastAdTime.time + (adIntervalSeconds * 1000))
                    if (nativeAd == null || intervalPassedForAd) {
                        this@LikeOrNotDiscoveryFragment.loadAdsIfAllowed()
                        lastAdTime = Date()
                    }
                }

                override fun onLeftCardExit(dataObject: Any) {
                    // A guest swipe goes to login and returns before recording; the card has still
                    // been removed by removeFirstObjectInAdapter.
                    if (!User.isLogged()) {
                        LoginActivity.loginFirst(baseActivity) { LoginActivity.open(baseActivity) }
                        return
                    }
                    updateEmptyState()
                    leftTutorialAccepted = false
                    recordSwipe(dataObject, false)
                }

                override fun onRightCardExit(dataObject: Any) {
                    if (!User.isLogged()) {
                        LoginActivity.loginFirst(baseActivity) { LoginActivity.open(baseActivity) }
                        return
                    }
                    updateEmptyState()
                    rightTutorialAccepted = false
                    recordSwipe(dataObject, true)
                }

                // Triggers the next page; load()'s own guards stop it when a request is already
                // running or the deck is exhausted.
                override fun onAdapterAboutToEmpty(itemsInAdapter: Int) {
                    load()
                }

                override fun onScroll(p0: Float) {

                }
            })

        requireView().findViewById<SwipeFlingAdapterView>(R.id.swipeFlingAdapterView)
            .setOnItemClickListener { position, dataObject ->
                onItemClicked(
                    this@LikeOrNotDiscoveryFragment,
                    position,
                    dataObject
                )
            }
        requireView().findViewById<SwipeFlingAdapterView>(R.id.swipeFlingAdapterView)
            .setAdapter(adapter)

        // Wraps a yes action: the first time, a dialog naming the current top card is shown and
        // the action runs only if the user accepts, which also stores the shown flag; if the user
        // declines, the flag stays unset and the dialog appears again on the next tap.
        val yesButtonTutorial: (() -> Unit) -> Unit = { callback ->
            val showTapRightIntro = !(SharedPreferencesHelper.instance.introLikeOrNotTapRightShown)
            if (showTapRightIntro) {
                val tappingRightIndicatesDialog =
                    LikeOrNotTutorialDialog(baseActivity)
                        .setTitle(getString(R.string.like_question))
                        .setBody(
                            getString(
                                R.string.tapping_the_heart_indicates_you_liked_who_you_see,
                                LikeOrNotDiscoveryAdapter.anyItemToDisplayName(adapter?.getItemAt(0))
                            )
                        )
                        .setOkMessage(getString(R.string.like))
                tappingRightIndicatesDialog.setListener {
                    if (it) {
                        SharedPreferencesHelper.instance.introLikeOrNotTapRightShown = true
                        rightTutorialAccepted = true
                        callback()
                    }
                }.show()
            } else {
                callback()
            }
        }
        // Same flow as the yes wrapper, using the tap-left flag and the not-interested texts.
        val noButtonTutorial: (() -> Unit) -> Unit = { callback ->
            val showTapLeftIntro = !(SharedPreferencesHelper.instance.introLikeOrNotTapLeftShown)
            if (showTapLeftIntro) {
                val tappingRightIndicatesDialog =
                    LikeOrNotTutorialDialog(baseActivity)
                        .setTitle(getString(R.string.not_interested_question))
                        .setBody(
                            getString(
                                R.string.tapping_the_x_indicates_you_are_not_interested_in_who_you_see,
                                LikeOrNotDiscoveryAdapter.anyItemToDisplayName(adapter?.getItemAt(0))
                            )
                        )
                        .setOkMessage(getString(R.string.not_interested))
                tappingRightIndicatesDialog.setListener {
                    if (it) {
                        SharedPreferencesHelper.instance.introLikeOrNotTapLeftShown = true
                        leftTutorialAccepted = true
                        callback()
                    }
                }.show()
            } else {
                callback()
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.yesButton)
            .setOnClickListener { clickedView ->
                onYesClicked(
                    yesButtonTutorial,
                    this@LikeOrNotDiscoveryFragment,
                    clickedView
                )
            }
        requireView().findViewById<RelativeLayout>(R.id.noButton)
            .setOnClickListener { onNoClicked(noButtonTutorial, this@LikeOrNotDiscoveryFragment, it) }

        addLocalEventListener { item ->
            when (item.type) {
                // Logged-in users get their info refetched and the deck rebuilt when it returns,
                // whether or not the fetch failed; reloadOnResume also makes the next onResume
                // rebuild it again.
                RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED -> {
                    if (userInfo != null) {
                        userInfo!!.fetchInBackground(GetCallback<UserInfo> { user: UserInfo?, e: ParseException? ->
                            resetDeck()
                        })
                    }
                    reloadOnResume = true
                }
                // A reconnect retries loading; it does nothing if the deck is exhausted or a
                // request is already marked as running.
                RxBus.Type.TYPE_NETWORK_CONNECTED -> load()
                else -> {

                }
            }
        }


        // Runs only after the portal, or the user info, has loaded, so the interstitial exists
        // only from then on; before that, swipeTopCard's ad calls are skipped.
        val setupInterstitial = {
            interstitialAd = InterstitialAd(baseActivity, true)
        }

        // Logged-in users need both the portal and their user info before loading; guests only
        // need the portal.
        if (User.isLogged()) {
            addDisposable(
                Application.getInstance().getPortalAsync()
                    .flatMap { portal: Portal -> fetchUserInfo(portal) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ info: UserInfo -> onUserInfoLoaded(info, setupInterstitial) })
                    { e: Throwable -> onLoggedPortalError(e) }
            )
        } else {
            addDisposable(
                Application.getInstance().getPortalAsync()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ portal: Portal -> onGuestPortalLoaded(portal, setupInterstitial) })
                    { e: Throwable -> onGuestPortalError(e) }
            )
        }


    }

    companion object {
        /**
         * Fragment tag string; newInstance creates the fragment without arguments.
         */
        const val TAG = "LikeOrNotDiscoveryFragment"

        fun newInstance(): LikeOrNotDiscoveryFragment {
            return LikeOrNotDiscoveryFragment()
        }
    }
}
