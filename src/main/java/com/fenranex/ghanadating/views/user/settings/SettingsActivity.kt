/*
 * Shows the logged-in user's settings as a scrolling list of switch and sub-menu rows. onCreate
 * wires a RecyclerView to a SettingsAdapter and registers two listeners, then, if a user is logged
 * in, fetches that user's UserInfo asynchronously. On success the UserInfo is stored and load()
 * builds the rows from its values; on failure only a toast is shown. Switch toggles and row taps
 * come back through the listeners, which dispatch on the option ids in the companion object.
 * buildItems and the switch listener read userInfo with !!, and rows only exist after the fetch
 * has set it.
 */
package com.fenranex.ghanadating.views.user.settings

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.user.account.AccountActivity
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class SettingsActivity: BaseActivity() {

    /**
     * Each of these is null until set: the first two in onCreate, and userInfo in onUserInfoLoaded
     * after a successful fetch.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: SettingsAdapter? = null
    private var userInfo: UserInfo? = null

    companion object {

        /**
         * Passed to startActivityForResult in open so the opening activity can tell results from
         * this screen apart from its other requests.
         */
        val REQUEST_CODE_SETTINGS_CHANGED = 3010

        /**
         * Each row built in buildItems carries one of these ids, and both listeners switch on the
         * id to decide what to do, so the values only need to be distinct.
         */
        private const val optionShowLastActiveId = 3050
        private const val optionDiscoveryId = 3051
        private const val optionNotificationsId = 3052
        private const val optionSpareId = 3053
        private const val optionLanguageId = 3054
        private const val optionAccountId = 3055
        private const val optionPremiumId = 3056

        fun open(activity: BaseActivity) {
            activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), REQUEST_CODE_SETTINGS_CHANGED)
        }
    }

    /**
     * The adapter calls this when a switch row toggles. Show-last-active and discovery pass the
     * new value to UserInfo with a null callback, so nothing here handles their completion.
     * Premium goes through a reactive call instead. Ids with no branch, including sub-menu ids,
     * are ignored.
     */
    private val optionSwitchChangeListener = object : SettingsAdapter.OnOptionSwitchChangeListener {
        override fun onChange(id: Int, value: Boolean, viewHolder: SettingsOptionViewHolder) {
            when (id) {
                optionShowLastActiveId -> {
                    userInfo!!.updateSettingsShowLastActiveAt(value, null)
                }
                optionDiscoveryId -> {
                    userInfo!!.updateSettingsDiscoveryEnable(value, null)
                }
                optionPremiumId -> {
                    // subscribeOn moves the update onto the io scheduler, and observeOn delivers
                    // the success or error handler on the main thread.
                    userInfo!!.updatePremiumStatus(value)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                onPremiumUpdated(it)
                            }, {
                                onPremiumUpdateFailed(it)
                            })
                }
            }
        }

        private fun onPremiumUpdated(o: Any?) {

        }

        private fun onPremiumUpdateFailed(e: Throwable) {

        }
    }

    /**
     * Called for taps on sub-menu rows. Notifications and language open their screens through
     * their own open helpers, while account uses BaseActivity's open with the class. Any other id
     * does nothing.
     */
    private val itemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(id: Int, viewHolder: SettingsOptionViewHolder) {
            when(id) {
                optionNotificationsId -> {
                    NotificationsSettingsActivity.open(getActivity())
                }
                optionAccountId -> {
                    open(AccountActivity::class.java)
                }
                optionLanguageId -> {
                    LanguageSettingsActivity.open(getActivity())
                }
            }
        }
    }

    /**
     * Rows are added in display order, and each switch takes its initial state from userInfo. A
     * non-admin gets four rows: the General category, show-last-active, notifications and account.
     * An admin also gets discovery and premium after show-last-active, and language at the end,
     * for seven rows.
     */
    private fun buildItems() {
        val items = ArrayList<SettingsItem>()

        items.add(SettingsItem(SettingsItem.Type.CATEGORY, getString(R.string.general)))
        items.add(
                SettingsItem(
                        SettingsItem.Type.OPTION_SWITCH,
                        optionShowLastActiveId,
                        getString(R.string.show_my_last_connection),
                        getString(R.string.if_you_do_not_show_your_last_connection),
                        userInfo!!.settingsShowLastActiveAt
                )
        )

        if(userInfo!!.isAdmin) {
            items.add(
                    SettingsItem(
                            SettingsItem.Type.OPTION_SWITCH,
                            optionDiscoveryId,
                            getString(R.string.discovery),
                            getString(R.string.turning_it_off_prevents_your_profile_being_accessible_from_users_list),
                            userInfo!!.settingsDiscoveryEnable
                    )
            )
        }

        if(userInfo!!.isAdmin) {
            // When an expiry is set, it is formatted by the application's time helper and used as
            // the premium row's subtitle.
            val expireDate = if (userInfo!!.premiumExpiresAt != null) {
                Application.getInstance().time!!.prettyTime(userInfo!!.premiumExpiresAt)
            } else {
                ""
            }
            items.add(
                    SettingsItem(
                            SettingsItem.Type.OPTION_SWITCH,
                            optionPremiumId,
                            getString(R.string.premium),
                            expireDate,
                            userInfo!!.isPremium
                    )
            )
        }

        items.add(
                SettingsItem(
                        SettingsItem.Type.OPTION_SUB_MENU,
                        optionNotificationsId,
                        getString(R.string.notifications),
                        getString(R.string.adjust_notification_preferences)
                )
        )
        items.add(
                SettingsItem(
                        SettingsItem.Type.OPTION_SUB_MENU,
                        optionAccountId,
                        getString(R.string.account),
                        getString(R.string.adjust_account_preferences)
                )
        )

        if(userInfo!!.isAdmin) {
            items.add(
                    SettingsItem(
                            SettingsItem.Type.OPTION_SUB_MENU,
                            optionLanguageId,
                            getString(R.string.language),
                            getString(R.string.adjust_language_preferences)
                    )
            )
        }

        // All rows are handed to the adapter in one call, after userInfo has been read for every
        // one of them.
        adapter!!.addItems(items)
    }

    /**
     * On error, load() is not called. The list stays empty, the progress bar shown in onCreate
     * is hidden and the error message is shown.
     */
    private fun onUserInfoLoaded(u: UserInfo?, e: ParseException?) {
        if(e == null) {
            userInfo = u
            load()
        } else {
            hideIndeterminateProgressBar()
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hides the progress bar shown in onCreate before the rows are built.
     */
    fun load() {
        hideIndeterminateProgressBar()
        buildItems()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        recyclerView = findViewById(R.id.settings_recycler_view)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        adapter = SettingsAdapter(getActivity(), recyclerView!!)
        recyclerView!!.adapter = adapter
        // The adapter passes whatever listener is stored when a row is bound. Setting both here,
        // before any rows exist, means every row receives them.
        adapter!!.setOnOptionSwitchChangeListener(optionSwitchChangeListener)
        adapter!!.setOnItemClickListener(itemClickListener)

        // Without a logged-in user, no progress bar is shown and the list stays empty. Otherwise
        // the fetch result is routed to onUserInfoLoaded, which either builds the list or shows
        // the error.
        if (User.isLogged()) {
            showIndeterminateProgressBar()
            User.getLoggedUser()!!.getUserInfo(GetCallback<UserInfo> { o, e ->
                onUserInfoLoaded(o, e)
            })
        }
    }
}
