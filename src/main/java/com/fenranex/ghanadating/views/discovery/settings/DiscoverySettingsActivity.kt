/*
 * Shows and edits the logged-in user's discovery preferences: which genders to see and how far
 * away matches may be. onCreate builds the list and adapter first, then loads the user's UserInfo
 * asynchronously; only after it arrives are the setting rows built from its stored values. Switch,
 * seek bar and click listeners share the userInfo field, write each change back through it, and on
 * a successful save publish TYPE_DISCOVERY_SETTINGS_UPDATED on RxBus. Changing the distance first
 * goes through a location-permission check, which can show a dialog, request a location fix and
 * upload it, or send the user to the system app settings.
 */
package com.fenranex.ghanadating.views.discovery.settings

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.base.cloud.LocationController
import com.fenranex.ghanadating.customviews.SystemToolbar
import com.fenranex.ghanadating.libs.DialogHelper
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.libs.location.LocationProvider
import com.fenranex.ghanadating.libs.permissions.LocationPermissionsRequest
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.user.settings.SettingsAdapter
import com.fenranex.ghanadating.views.user.settings.SettingsItem
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionSeekBarViewHolder
import com.fenranex.ghanadating.views.user.settings.viewholder.SettingsOptionViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DiscoverySettingsActivity : BaseActivity() {
    /**
     * Built in setupViews before userInfo is loaded, so the listeners below assume the adapter
     * exists but userInfo may still be null until onUserInfoLoaded runs.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: SettingsAdapter? = null
    private var userInfo: UserInfo? = null
    private var activeText: String? = null
    private var inactiveText: String? = null
    private var menItem: SettingsItem? = null
    private var womenItem: SettingsItem? = null
    private var distanceItem: SettingsItem? = null
    private var locationProvider: LocationProvider? = null
    /**
     * Stops ensureLocationPermission from stacking a second explanation dialog while one is
     * already open; each dialog button clears it.
     */
    private var permissionDialogShowing = false
    private val onItemClickListener = object : SettingsAdapter.OnItemClickListener {
        override fun onItemClick(settingId: Int, viewHolder: SettingsOptionViewHolder) {
            // Tapping the distance row only opens the popup once permission is confirmed (callback
            // true); a refusal leaves the row unchanged.
            if (settingId == DISTANCE_OPTION_ID) {
                ensureLocationPermission {
                    if (it) {
                        // Any failure building the popup, including the non-null assertions on the
                        // row's views, is logged instead of crashing.
                        try {
                            showDistancePopup(
                                viewHolder.mContainerRelativeLayout!!,
                                viewHolder.mSubtitleTextView!!
                            )
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                }
            }
        }
    }
    private val optionSwitchChangeListener = object : SettingsAdapter.OnOptionSwitchChangeListener {
        override fun onChange(
            settingId: Int,
            isChecked: Boolean,
            viewHolder: SettingsOptionViewHolder
        ) {
            if (settingId == DISCOVERY_ENABLE_OPTION_ID) {
                // No completion callback is passed here, so, unlike the other settings, this
                // change never publishes the RxBus update event.
                userInfo!!.updateSettingsDiscoveryEnable(isChecked, null)
            } else if (settingId == SHOW_MEN_OPTION_ID) {
                userInfo!!.updateSettingsDiscoveryShowMen(isChecked) { _, e ->
                    if (e == null) {
                        // The event is sent only after the save succeeds; the subtitle below is
                        // updated immediately, whatever the save's outcome.
                        RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED))
                    }
                }
                if (isChecked) {
                    viewHolder.mSubtitleTextView!!.text = activeText
                } else {
                    viewHolder.mSubtitleTextView!!.text = inactiveText
                    // Turning men off may switch women back on so that at least one gender stays
                    // selected.
                    ensureGenderChecked(true)
                }
            } else if (settingId == SHOW_WOMEN_OPTION_ID) {
                userInfo!!.updateSettingsDiscoveryShowWomen(isChecked) { _, e ->
                    if (e == null) {
                        RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED))
                    }
                }
                if (isChecked) {
                    viewHolder.mSubtitleTextView!!.text = activeText
                } else {
                    viewHolder.mSubtitleTextView!!.text = inactiveText
                    ensureGenderChecked(false)
                }
            }
            // Set after every switch change so the activity that opened this screen via open()
            // sees RESULT_OK.
            setResult(RESULT_OK)
        }
    }
    private val seekBarChangeListener = object : SettingsAdapter.OnOptionSeekBarChangeListener {
        override fun onChange(
            settingId: Int,
            progress: Int,
            viewHolder: SettingsOptionSeekBarViewHolder
        ) {
            // Only the subtitle is updated while dragging; the value is saved in onStopChanging.
            if (settingId == DISTANCE_OPTION_ID) {
                viewHolder.mSubtitleTextView.text = formatSeekValue(progress)
            }
        }

        override fun onStartChanging(
            settingId: Int,
            progress: Int,
            viewHolder: SettingsOptionSeekBarViewHolder
        ) {
            if (settingId == DISTANCE_OPTION_ID) {
                // Called for its side effect only: it prompts for permission or refreshes the
                // stored location, and its result is ignored.
                ensureLocationPermission { }
            }
        }

        override fun onStopChanging(
            settingId: Int,
            progress: Int,
            viewHolder: SettingsOptionSeekBarViewHolder
        ) {
            if (settingId == DISTANCE_OPTION_ID) {
                // The step past the maximum means no limit and is stored as -1; for example, with
                // the current constants step 26 becomes -1 and step 10 becomes 400 km.
                val km = if (progress == getAnyDistanceValue()) { -1 } else { stepToKm(progress) }
                userInfo!!.updateSettingsDiscoveryDistance(km) { _, e ->
                    if (e == null) {
                        RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED))
                    }
                }
            }
            setResult(RESULT_OK)
        }
    }

    /**
     * One step beyond the last real step; with MAX_DISTANCE_KM 1000 and DISTANCE_STEP_KM 40 that
     * is 25 + 1 = 26.
     */
    private fun getAnyDistanceValue(): Int {
        return getMaxDistanceStep() + 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discovery_settings)
        setSupportActionBar(findViewById<SystemToolbar>(R.id.toolbar))
        setBackArrow(findViewById<SystemToolbar>(R.id.toolbar))

        locationProvider = LocationProvider(this)

        activeText = getString(R.string.active)
        inactiveText = getString(R.string.inactive)

        // Must run before the user info request so the adapter exists when load() adds items.
        setupViews()

        // With no logged user, nothing is loaded and the list stays empty.
        if (User.isLogged()) {
            showIndeterminateProgressBar()
            User.loggedUser!!.getUserInfo { userInfo, e -> onUserInfoLoaded(userInfo, e) }
        }
    }

    /**
     * Called back from getUserInfo; on failure the progress bar is hidden and the error message is
     * shown as a long toast.
     */
    private fun onUserInfoLoaded(userInfo: UserInfo?, e: ParseException?) {
        if (e == null) {
            this.userInfo = userInfo
            load()
        } else {
            hideIndeterminateProgressBar()
            Logger.error(e)
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The show section is handed to the adapter before the distance item.
     */
    private fun load() {
        hideIndeterminateProgressBar()
        prepareLists()
        loadShowItems()
        loadDistanceItem()
    }

    private fun loadDistanceItem() {
        val items = arrayListOf<SettingsItem>()
        // The subtitle is taken from the stored distance, where both -1 and 0 display as any
        // distance.
        distanceItem = SettingsItem(
            SettingsItem.Type.OPTION_SUB_MENU,
            DISTANCE_OPTION_ID,
            getString(R.string.distance),
            formatKm(userInfo!!.settingsDiscoveryDistance)
        )
        items.add(distanceItem!!)
        adapter!!.addItems(items)
    }

    private fun loadShowItems() {
        val showItems = arrayListOf<SettingsItem>()
        showItems.add(
            SettingsItem(
                SettingsItem.Type.CATEGORY, getString(R.string.show)
            )
        )
        // menItem and womenItem are kept in fields so ensureGenderChecked can read and flip their
        // switches later.
        menItem = SettingsItem(
            SettingsItem.Type.OPTION_SWITCH,
            SHOW_MEN_OPTION_ID,
            getString(R.string.men),
            if (userInfo!!.settingsDiscoveryShowMen) {
                activeText
            } else { inactiveText },
            userInfo!!.settingsDiscoveryShowMen
        )
        womenItem = SettingsItem(
            SettingsItem.Type.OPTION_SWITCH,
            SHOW_WOMEN_OPTION_ID,
            getString(R.string.women),
            if (userInfo!!.settingsDiscoveryShowWomen) {
                activeText
            } else { inactiveText },
            userInfo!!.settingsDiscoveryShowWomen
        )
        showItems.add(menItem!!)
        showItems.add(womenItem!!)
        adapter!!.addItems(showItems)
    }

    private fun setupViews() {
        recyclerView = findViewById(R.id.discovery_settings_recycler_view)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        adapter = SettingsAdapter(this, recyclerView!!)
        recyclerView!!.adapter = adapter
        adapter!!.setOnOptionSwitchChangeListener(optionSwitchChangeListener)
        adapter!!.setOnOptionSeekBarChangeListener(seekBarChangeListener)
        adapter!!.setOnItemClickListener(onItemClickListener)
    }

    private fun prepareLists() {

    }

    /**
     * Reports through callback whether location can be used: true at once if permission is already
     * held, true after a successful request from the dialog, false if the dialog is cancelled.
     * When no user is logged in, or a dialog is already showing, the callback is never invoked.
     */
    private fun ensureLocationPermission(callback: ((Boolean) -> Unit)?) {
        if (User.isLogged() && !permissionDialogShowing) {
            if (!LocationPermissionsRequest.hasPermissions()) {
                permissionDialogShowing = true
                DialogHelper.showTwoOptionsDialog(
                    this, true, getString(R.string.location),
                    getString(R.string.to_show_you_results_based_on_your_location_you_need_to_accept_location_permissions),
                    getString(R.string.accept_permissions),
                    getString(android.R.string.cancel), object : DialogHelper.OnSimpleTwoOptionsClickListener {
                        override fun onOption1Click() {
                            permissionDialogShowing = false
                            // The first boolean tells whether the system would still show its
                            // rationale; false together with an error is treated as a permanent
                            // denial.
                            requestLocation { shouldShowRequestPermissionRationale, e ->
                                if (e != null && !shouldShowRequestPermissionRationale) {
                                    // Open app details in settings
                                    val intent = Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    )
                                    val uri = Uri.fromParts("package", packageName, null)
                                    intent.data = uri
                                    // Sends the user to this app's system details page, where
                                    // permissions can be granted by hand; the callback is not
                                    // invoked on this path.
                                    startActivityForResult(intent, 0)
                                } else if (e == null) {
                                    callback?.invoke(true)
                                }
                            }
                        }

                        override fun onOption2Click() {
                            callback?.invoke(false)
                            permissionDialogShowing = false
                        }
                    })
            } else {
                // Permission already held: the caller proceeds immediately while a fresh location
                // fix is fetched and uploaded in the background.
                callback?.invoke(true)
                requestLocation(null)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: kotlin.Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the provider that made the request; requestLocation replaces this
        // field, so the latest provider receives it.
        locationProvider?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Creates a new provider on every call and replaces the one made in onCreate. On a fix it
     * reports (false, null), reloads UserInfo and uploads the location on the io scheduler,
     * observing on the main thread. Errors with any other code, or on API levels below M, invoke
     * no callback.
     */
    private fun requestLocation(callback: ((Boolean, Exception?) -> Unit)?) {
        locationProvider = LocationProvider(this)
        locationProvider!!.successCallback = { result, e ->
            Logger.error(e)
            if (e == null) {
                callback?.invoke(false, null)
                User.loggedUser?.getUserInfo { userInfo, e ->
                    if (e == null) {
                        LocationController.updateMyLocation(result!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ e: Boolean? -> onLocationSaved(e) },
                                { e: Throwable? -> onLocationSaveError(e) })
                    }
                }
            } else if (e.code == 5360 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Passes the current rationale state so ensureLocationPermission can tell a
                // retryable denial from a permanent one.
                callback?.invoke(shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION), e)
            }
        }
        locationProvider!!.request()
    }

    private fun onLocationSaved(success: Boolean?) {

    }

    private fun onLocationSaveError(throwable: Throwable?) {

    }

    /**
     * Formats a seek bar step: the any-distance step shows the any-distance text; for example,
     * step 10 gives number_km with {number} replaced by 400.
     */
    private fun formatSeekValue(progress: Int): String {
        val km = stepToKm(progress)
        val result: String
        if (km == -1) {
            result = getString(R.string.any_distance)
        } else {
            result = getString(R.string.number_km).replace("{number}", km.toString())
        }
        return result
    }

    private fun getMaxDistanceStep(): Int {
        return MAX_DISTANCE_KM / DISTANCE_STEP_KM
    }

    /**
     * Formats a stored distance: -1 and 0 both read as any distance, and 200 gives up_to_number_km
     * with {number} replaced by 200.
     */
    private fun formatKm(km: Int): String {
        return if (km == -1 || km == 0) {
            getString(R.string.any_distance)
        } else {
            getString(R.string.up_to_number_km).replace("{number}", km.toString())
        }
    }

    /**
     * isShowMenChanging tells which switch was just turned off; if both are now off, the other one
     * is switched back on.
     */
    private fun ensureGenderChecked(isShowMenChanging: Boolean) {
        if (womenItem!!.switchCompat != null && menItem != null) {
            if (!womenItem!!.switchCompat!!.isChecked && !menItem!!.switchCompat!!.isChecked) {
                if (isShowMenChanging) {
                    womenItem!!.switchCompat!!.isChecked = true
                } else {
                    menItem!!.switchCompat!!.isChecked = true
                }
            }
        }
    }

    /**
     * Step 0 maps straight to DEFAULT_DISTANCE_STEP (5) with no multiplication, the any-distance
     * step maps to -1, and every other step is multiplied by DISTANCE_STEP_KM, so step 3 gives
     * 120.
     */
    private fun stepToKm(step: Int): Int {
        return when (step) {
            0 -> {
                DEFAULT_DISTANCE_STEP
            }
            getAnyDistanceValue() -> {
                -1
            }
            else -> {
                step * DISTANCE_STEP_KM
            }
        }
    }

    /**
     * Adds fixed choices after the inflated menu; each item id is the distance in km (-1 for any
     * distance), and that id is saved as is while the item's title is copied into the row's
     * subtitle.
     */
    fun showDistancePopup(anchorView: View, textView: TextView) {
        val popup = PopupMenu(getActivity(), anchorView)
        popup.menuInflater.inflate(R.menu.menu_discovery_settings_distance, popup.menu)
        popup.menu.add(0, 50, 0, getString(R.string.up_to_number_km).replace("{number}", "50"))
        popup.menu.add(0, 200, 0, getString(R.string.up_to_number_km).replace("{number}", "200"))
        popup.menu.add(0, 500, 0, getString(R.string.up_to_number_km).replace("{number}", "500"))
        popup.menu.add(0, 1000, 0, getString(R.string.up_to_number_km).replace("{number}", "1000"))
        popup.menu.add(0, -1, 0, R.string.any_distance)
        popup.setOnMenuItemClickListener { item ->
            textView.text = item.title
            userInfo!!.updateSettingsDiscoveryDistance(item.itemId) { _, e ->
                if (e == null) {
                    RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED))
                }
            }
            // Returning true marks the click as handled.
            return@setOnMenuItemClickListener true
        }
        popup.show()
    }

    companion object {
        /**
         * Request code passed by open(); the caller can match on it together with RESULT_OK set by
         * the listeners.
         */
        const val REQUEST_CODE_DISCOVERY_SETTINGS_CHANGED = 3001

        /**
         * Ids that tell the shared adapter listeners which setting row raised an event.
         */
        private const val DISCOVERY_ENABLE_OPTION_ID = 2001
        private const val SHOW_MEN_OPTION_ID = 2002
        private const val SHOW_WOMEN_OPTION_ID = 2003
        private const val DISTANCE_OPTION_ID = 2004

        /**
         * Together these give 1000 / 40 = 25 whole seek steps, with integer division dropping any
         * remainder.
         */
        private const val MAX_DISTANCE_KM = 1000
        private const val DISTANCE_STEP_KM = 40
        private const val DEFAULT_DISTANCE_STEP = 5

        fun open(activity: BaseActivity) {
            activity.startActivityForResult(
                Intent(activity, DiscoverySettingsActivity::class.java),
                REQUEST_CODE_DISCOVERY_SETTINGS_CHANGED
            )
        }
    }
}
