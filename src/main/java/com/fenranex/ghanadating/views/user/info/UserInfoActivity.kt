/*
 * Shows the signed-in user's account menu as a list and opens a screen for each tapped entry. On
 * creation the list is bound to UserInfoAdapter, and for a logged user loadUserInfo chains the
 * portal fetch into the user's info request. The success and error paths both end in
 * populateMenuItems, which rebuilds every entry. A profile-update event on the local bus only sets
 * a flag; the next onResume refetches the user and reloads the info with refresh enabled. Taps
 * come back as item ids, which onMenuItemClick maps to activities.
 */
package com.fenranex.ghanadating.views.user.info

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.parse.ParseException
import com.parse.ParseObject
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.discovery.DiscoveryActivity
import com.fenranex.ghanadating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.ghanadating.views.feedback.send.SendFeedbackActivity
import com.fenranex.ghanadating.views.followers.my.MyFollowersListActivity
import com.fenranex.ghanadating.views.home.tabs.fragments.userinfo.UserInfoAdapter
import com.fenranex.ghanadating.views.home.tabs.fragments.userinfo.UserInfoItem
import com.fenranex.ghanadating.views.intro.welcome.WelcomeIntroActivity
import com.fenranex.ghanadating.views.myphotos.MyPhotosActivity
import com.fenranex.ghanadating.views.user.banned.BannedUsersListActivity
import com.fenranex.ghanadating.views.user.blocked.users.BlockedUsersListActivity
import com.fenranex.ghanadating.views.user.myprofile.MyProfileActivity
import com.fenranex.ghanadating.views.user.preferences.PreferencesActivity
import com.fenranex.ghanadating.views.user.profilevisited.ProfileVisitedListActivity
import com.fenranex.ghanadating.views.user.reports.list.ReportsListActivity
import com.fenranex.ghanadating.views.user.settings.LegalSettingsActivity
import com.fenranex.ghanadating.views.user.settings.SettingsActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity : BaseActivity() {
    // Ids that tag menu entries. onMenuItemClick compares the int it receives against these
    // values, so each must stay distinct and match the id passed to its UserInfoItem.
    private val myPhotosItemId = 4010
    private val statisticsItemId = 4011
    private val blockedUsersItemId = 4012
    private val bannedUsersItemId = 4013
    private val profileVisitedItemId = 4014
    private val reportsItemId = 4016
    private val giftsSentItemId = 4017
    private val giftsReceivedItemId = 4018
    private val settingsItemId = 4019
    private val sendFeedbackItemId = 4020
    private val preferencesItemId = 4021
    private val myProfileItemId = 4022
    private val tutorialItemId = 4023
    private val myFollowersItemId = 4024
    private val discoveryItemId = 4025
    private val discoverySettingsItemId = 4026
    private val legalItemId = 4027
    val TYPE_PROFILE_PHOTO_CHANGED = "profilePhotoChanged"
    // Set by the event listener in onCreate and cleared in onResume, so several updates while the
    // screen is hidden cause only one reload.
    private var profileUpdated = false
    private var adapter: UserInfoAdapter? = null
    // Written from inside the Rx chain in loadUserInfo, before observeOn moves the work to the
    // main thread.
    private var portal: Portal? = null
    private var userInfo: UserInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = UserInfoAdapter(this, recyclerView)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(itemClickListener)

        // Pull-to-refresh is turned off. The layout is used only to show its spinner through
        // setRefreshing, and populateMenuItems turns that spinner off.
        swipeRefreshLayout.isEnabled = false

        // With no logged user nothing is requested and the list stays empty.
        if (User.isLogged()) {
            swipeRefreshLayout.setRefreshing(true)
            loadUserInfo(false)
        }

        // The handler only records the update. The reload waits for onResume, so it runs when this
        // screen is shown again.
        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_PROFILE_UPDATED -> profileUpdated = true
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (profileUpdated) {
            fetchLoggedUser()
            // Cleared right after the asynchronous fetch starts, so an event that arrives while
            // the fetch is in flight sets the flag again for the next resume.
            profileUpdated = false
        }
    }

    private fun fetchLoggedUser() {
        if (!User.isLogged()) {
            return
        }
        val loggedUser = User.loggedUser
        // Relies on isLogged returning true only when loggedUser is non-null.
        loggedUser!!.fetchInBackground { user: ParseObject?, e: ParseException? ->
            onUserFetched(
                user,
                e
            )
        }
    }

    // A failed fetch is dropped silently. On success the info is reloaded with refresh set, and
    // the user is read again through User.loggedUser rather than from the fetched object.
    private fun onUserFetched(user: ParseObject?, e: ParseException?) {
        if (e == null) {
            loadUserInfo(true)
        }
    }

    // Rebuilds the whole list from userInfo on each call. A non-admin gets 15 entries: the header
    // plus three groups of 5, 5 and 4, each opened by an argument-less UserInfoItem. An admin gets
    // 4 more right after the header (one argument-less item and three admin links), for 19 in
    // total. The early return guards against async callbacks that arrive after the activity is
    // finishing.
    private fun populateMenuItems() {
        if (isFinishing()) {
            return
        }
        val items: MutableList<UserInfoItem> = ArrayList()
        // The header entry always comes first, even when userInfo is null after a failed load.
        items.add(UserInfoItem(userInfo, User.loggedUser))

        if (userInfo != null) {
            // Admin entries appear only when the info has loaded and reports admin; a null
            // userInfo or a false flag skips them.
            if (userInfo?.isAdmin() == true) {
                items.add(UserInfoItem())
                items.add(
                    UserInfoItem(
                        bannedUsersItemId,
                        R.drawable.ic_block_white_24dp,
                        getString(R.string.banned_users)
                    )
                )
                items.add(
                    UserInfoItem(
                        reportsItemId,
                        R.drawable.ic_report_white_24dp,
                        getString(R.string.reports)
                    )
                )
                items.add(
                    UserInfoItem(
                        discoveryItemId,
                        R.drawable.ic_people_white_24dp,
                        getString(R.string.discovery)
                    )
                )
            }
        }

        items.add(UserInfoItem())
        items.add(
            UserInfoItem(
                myProfileItemId,
                R.drawable.draw_public_profile,
                getString(R.string.edit_my_profile)
            )
        )
        items.add(UserInfoItem(myPhotosItemId, R.drawable.ic_person_white_24dp, getString(R.string.my_photos)))
        items.add(
            UserInfoItem(
                profileVisitedItemId,
                R.drawable.ic_visibility_white_24dp,
                getString(R.string.visits_to_my_profile)
            )
        )
        items.add(
            UserInfoItem(
                myFollowersItemId,
                R.drawable.ic_people_white_24dp,
                getString(R.string.my_followers)
            )
        )

        items.add(UserInfoItem())
        items.add(
            UserInfoItem(
                blockedUsersItemId,
                R.drawable.ic_block_white_24dp,
                getString(R.string.blocked_users)
            )
        )
        items.add(UserInfoItem(preferencesItemId, R.drawable.ic_favorite_border_white_24dp, getString(R.string.preferences)))
        items.add(UserInfoItem(discoverySettingsItemId, R.drawable.ic_public_white_24dp, getString(R.string.discovery_settings)))
        items.add(
            UserInfoItem(
                settingsItemId,
                R.drawable.ic_settings_white_24dp,
                getString(R.string.configuration)
            )
        )

        items.add(UserInfoItem())
        items.add(
            UserInfoItem(
                sendFeedbackItemId,
                R.drawable.ic_feedback_white_24dp,
                getString(R.string.send_my_opinion)
            )
        )
        items.add(
            UserInfoItem(
                tutorialItemId,
                R.drawable.ic_help_white_24dp,
                getString(R.string.tutorial)
            )
        )

        items.add(
            UserInfoItem(
                legalItemId,
                R.drawable.baseline_policy_white_24,
                getString(R.string.legal)
            )
        )

        // Replaces the adapter's data set, then stops the spinner started in onCreate.
        adapter?.updateDataSet(items)

        swipeRefreshLayout.setRefreshing(false)
    }

    // Gets the portal, stores it, then switches to the logged user's info request; refresh is
    // false on the first load and true after a profile update. If loggedUser is null the flatMap
    // lambda returns null, which RxJava 2 rejects, so the chain ends in onLoadError. Results are
    // observed on the main thread because both handlers touch views, and the subscription is
    // registered through addDisposable.
    private fun loadUserInfo(refresh: Boolean) {
        showIndeterminateProgressBar()
        addDisposable(
            Application.instance.portalAsync
                .flatMap { portal: Portal? ->
                    this.portal = portal
                    val loggedUser = User.loggedUser
                    loggedUser?.getUserInfoAsync(refresh)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: UserInfo? -> onUserInfoLoaded(response) }
                ) { throwable: Throwable ->
                    onLoadError(
                        throwable
                    )
                }
        )
    }

    // The menu is still rebuilt so the fixed entries appear, using whatever userInfo was stored
    // before. After a failure on the first load, that means no admin entries.
    private fun onLoadError(throwable: Throwable) {
        hideIndeterminateProgressBar()
        populateMenuItems()
        if (!isFinishing()) {
            // Falls back to toString when the exception has no localized message.
            Toast.makeText(this, throwable.localizedMessage ?: throwable.toString(), Toast.LENGTH_LONG).show()
        }
    }

    private fun onUserInfoLoaded(userInfo: UserInfo?) {
        hideIndeterminateProgressBar()
        // Stored before the rebuild because populateMenuItems reads the field, not a parameter.
        this.userInfo = userInfo
        populateMenuItems()
    }

    private val itemClickListener =
        UserInfoAdapter.OnItemClickListener { position: Int -> onMenuItemClick(position) }

    // Checks the received int against the item ids in turn; a value that equals none of them opens
    // nothing. The photos entry dereferences loggedUser with !!, so it needs a logged user.
    private fun onMenuItemClick(position: Int) {
        if (position == myPhotosItemId) {
            MyPhotosActivity.open(this, User.loggedUser!!.objectId)
        } else if (position == blockedUsersItemId) {
            BlockedUsersListActivity.open(this)
        } else if (position == bannedUsersItemId) {
            BannedUsersListActivity.open(this)
        } else if (position == profileVisitedItemId) {
            ProfileVisitedListActivity.open(this)
        } else if (position == reportsItemId) {
            ReportsListActivity.open(this)
        } else if (position == settingsItemId) {
            SettingsActivity.open(this)
        } else if (position == sendFeedbackItemId) {
            SendFeedbackActivity.open(this)
        } else if (position == preferencesItemId) {
            PreferencesActivity.open(this)
        } else if (position == myProfileItemId) {
            MyProfileActivity.open(this)
        } else if (position == tutorialItemId) {
            WelcomeIntroActivity.open(this, true)
        } else if (position == myFollowersItemId) {
            MyFollowersListActivity.open(this)
        } else if (position == discoveryItemId) {
            DiscoveryActivity.open(this)
        } else if (position == discoverySettingsItemId) {
            DiscoverySettingsActivity.open(this)
        } else if (position == legalItemId) {
            LegalSettingsActivity.open(this)
        }
    }

    companion object {
        /**
         * Starts this screen with an explicit intent that carries no extras.
         */
        fun open(context: BaseActivity) {
            val intent = Intent(context, UserInfoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
