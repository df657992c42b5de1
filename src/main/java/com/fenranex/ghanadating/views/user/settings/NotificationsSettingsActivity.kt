/*
 * Shows notification preferences as switches and writes each toggle straight back to the user's
 * stored settings. onCreate sets up the toolbar, puts a SettingsAdapter on the RecyclerView and
 * registers a switch-change listener, and for a logged-in user fetches UserInfo asynchronously.
 * The static onUserInfoFetched callback stores the result on the activity and calls load, which
 * builds a general category and a notifications category whose switch states are read from
 * UserInfo. The userInfo field is shared by the list builders and the switch listener, and both
 * read it only after a fetch has succeeded.
 */
package com.fenranex.ghanadating.views.user.settings

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder

class NotificationsSettingsActivity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var settingsAdapter: SettingsAdapter? = null
    private var userInfo: UserInfo? = null

    companion object {
        /**
         * Ids 4050 to 4052 tag the general switches and 4060 to 4064 tag the notification
         * switches. Each id is given to a SettingsItem and also matched in
         * onOptionSwitchChangeListener, so the two places must stay in step.
         */
        private const val vibrationOptionId: Int = 4050
        private const val ledOptionId: Int = 4051
        private const val soundsOptionId: Int = 4052
        private const val privateMessageOptionId: Int = 4060
        private const val newTopicsOptionId: Int = 4061
        private const val groupMessageOptionId: Int = 4062
        private const val profileVisitsOptionId: Int = 4063
        private const val likedMeOptionId: Int = 4064

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, NotificationsSettingsActivity::class.java))
        }

        /**
         * Because it lives in the companion object, it has no implicit activity reference and
         * writes only to the activity passed in. It does nothing when the exception is non-null.
         */
        private fun onUserInfoFetched(
            activity: NotificationsSettingsActivity,
            user: UserInfo?,
            e: ParseException?
        ) {
            if (e == null) {
                activity.userInfo = user
                activity.load()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_settings)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)

        recyclerView = findViewById(R.id.content_notifications_settings_recycler_view)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        this.settingsAdapter = SettingsAdapter(activity, recyclerView!!)
        recyclerView!!.adapter = settingsAdapter
        settingsAdapter!!.setOnOptionSwitchChangeListener(this.onOptionSwitchChangeListener)

        // The progress bar is shown only when a fetch is started, and load hides it once the data
        // arrives.
        if (User.isLogged()) {
            showIndeterminateProgressBar()
            val activity = this
            User.getLoggedUser()!!.getUserInfo { t, e -> onUserInfoFetched(activity, t, e) }
        }
    }

    private val onOptionSwitchChangeListener: SettingsAdapter.OnOptionSwitchChangeListener =
        object : SettingsAdapter.OnOptionSwitchChangeListener {
            // Maps the toggled switch id to the matching UserInfo update, passing the new value
            // and a null second argument. For example, turning the phone LED switch off gives id
            // 4051 and value false, which calls updateSettingsNotificationLedEnable(false, null).
            // An unknown id falls through every branch and changes nothing. The !! on userInfo
            // relies on the switches existing only after load, which runs once userInfo has been
            // set.
            override fun onChange(id: Int, value: Boolean, viewHolder: SettingsOptionViewHolder) {
                if (id == vibrationOptionId) {
                    this@NotificationsSettingsActivity.userInfo!!
                        .updateSettingsNotificationVibrationEnable(value, null)
                } else if (id == ledOptionId) {
                    this@NotificationsSettingsActivity.userInfo!!
                        .updateSettingsNotificationLedEnable(value, null)
                } else if (id == soundsOptionId) {
                    this@NotificationsSettingsActivity.userInfo!!
                        .updateSettingsNotificationSoundsEnable(value, null)
                } else if (id == newTopicsOptionId) {
                    this@NotificationsSettingsActivity.userInfo!!
                        .updateSettingsNotificationNewTopics(value, null)
                } else if (id == privateMessageOptionId) {
                    this@NotificationsSettingsActivity.userInfo!!
                        .updateSettingsNotificationPrivateMessage(value, null)
                } else if (id == groupMessageOptionId) {
                    this@NotificationsSettingsActivity.userInfo!!
                        .updateSettingsNotificationConversationGroupMessage(
                            value,
                            null
                        )
                } else if (id == profileVisitsOptionId) {
                    this@NotificationsSettingsActivity.userInfo!!
                        .updateSettingsNotificationNewProfileVisits(value, null)
                } else if (id == likedMeOptionId) {
                    this@NotificationsSettingsActivity.userInfo!!
                        .updateSettingsNotificationNewLikedMe(value, null)
                }
            }
        }

    /**
     * Hides the progress bar, then fills the list in two steps. loadGeneralSettings passes its
     * list to updateDataSet and loadNotificationSettings passes its list to addItems, so the
     * general block has to be built first.
     */
    private fun load() {
        hideIndeterminateProgressBar()
        loadGeneralSettings()
        loadNotificationSettings()
    }

    /**
     * Each switch here gets a title, a description line and its current state read from userInfo.
     */
    private fun loadGeneralSettings() {
        val items: MutableList<SettingsItem> = mutableListOf()
        items.add(
            SettingsItem(
                SettingsItem.Type.CATEGORY,
                getString(R.string.general)
            )
        )
        items.add(
            SettingsItem(
                SettingsItem.Type.OPTION_SWITCH,
                vibrationOptionId,
                getString(R.string.vibration),
                getString(R.string.vibrate_on_incoming_notifications),
                userInfo!!.getSettingsNotificationVibrationEnable()
            )
        )
        items.add(
            SettingsItem(
                SettingsItem.Type.OPTION_SWITCH,
                ledOptionId,
                getString(R.string.phone_led),
                getString(R.string.flash_led_on_incoming_notifications),
                userInfo!!.getSettingsNotificationLedEnable()
            )
        )
        items.add(
            SettingsItem(
                SettingsItem.Type.OPTION_SWITCH,
                soundsOptionId,
                getString(R.string.sounds),
                getString(R.string.play_sounds_on_incoming_notifications),
                userInfo!!.getSettingsNotificationSoundsEnable()
            )
        )
        settingsAdapter!!.updateDataSet(items)
    }

    /**
     * These switches use the SettingsItem form without a description line, and their current state
     * also comes from userInfo.
     */
    private fun loadNotificationSettings() {
        val items: MutableList<SettingsItem> = mutableListOf()
        items.add(
            SettingsItem(
                SettingsItem.Type.CATEGORY,
                getString(R.string.notifications)
            )
        )
        items.add(
            SettingsItem(
                SettingsItem.Type.OPTION_SWITCH,
                privateMessageOptionId,
                getString(R.string.private_messages),
                userInfo!!.getSettingsNotificationPrivateMessage()
            )
        )
        items.add(
            SettingsItem(
                SettingsItem.Type.OPTION_SWITCH,
                groupMessageOptionId,
                getString(R.string.group_messages),
                userInfo!!.getSettingsNotificationConversationGroupMessage()
            )
        )
        items.add(
            SettingsItem(
                SettingsItem.Type.OPTION_SWITCH,
                profileVisitsOptionId,
                getString(R.string.visits_to_my_profile),
                userInfo!!.getSettingsNotificationNewProfileVisits()
            )
        )
        items.add(
            SettingsItem(
                SettingsItem.Type.OPTION_SWITCH,
                likedMeOptionId,
                getString(R.string.liked_me),
                userInfo!!.getSettingsNotificationNewLikedMe()
            )
        )
        settingsAdapter!!.addItems(items)
    }
}
