/*
 * Shows and edits the logged-in user's discovery filters: gender, distance, marital status,
 * relationship goal, children and age range. onCreate shows a progress bar and fetches the user's
 * UserInfo through a Parse GetCallback; on success onUserInfoLoaded stores it and load() reveals
 * the rows and wires each one. Each row is filled by setupEditableItem, whose edit button opens a
 * selector or dialog. A choice rewrites the row text, calls the matching UserInfo update method
 * with a null callback, and sets settingsChanged, which onBackPressed reads to post an RxBus
 * event. Every setup method dereferences userInfo with !!, so they may run only after the fetch
 * succeeds.
 */
package com.fenranex.ghanadating.views.user.preferences

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.parse.GetCallback
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import io.apptik.widget.MultiSlider
import org.jetbrains.anko.alert
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.selector
import org.jetbrains.anko.verticalLayout

class PreferencesActivity : BaseActivity() {
    /**
     * Stays null until the Parse callback succeeds; only load() and the edit handlers it installs
     * read it.
     */
    private var userInfo: UserInfo ?=null
    /**
     * Set by every edit handler and never cleared; onBackPressed uses it to decide whether to
     * announce a discovery settings update.
     */
    private var settingsChanged = false
    /**
     * A null function makes the edit button's click do nothing; the view argument is passed
     * through but not consulted.
     */
    private fun invokeEditListener(function: (()->Unit)?, view: View) {
        if (function != null) {
            function()
        }
    }

    /**
     * The order of items must match the when branches below: choosing the third entry gives i = 2
     * and stores LOOKING_FOR_RELATIONSHIP_FUN, while the fourth (i = 3) falls to STATUS_ANY.
     */
    private fun setupLookingForItem() {
        val items = listOf(getString(R.string.stable_relationship_and_marriage),
                getString(R.string.friendship_and_meet_people),
                getString(R.string.`fun`), getString(R.string.any))
        setupEditableItem(
                R.id.lookingForRelationshipItem,
                getString(R.string.looking_for_this),
                UserInfo.getFilterLookingForRelationshipNameByValue(userInfo!!.settingsDiscoveryFilterLookingFor)
        ) {
            selector(getString(R.string.looking_for_this), items) {dialogInterface, i ->
                setItemText(R.id.lookingForRelationshipItem, getString(R.string.looking_for_this), items[i])
                userInfo?.updateSettingsDiscoveryFilterLookingFor(
                    when (i) {
                        0 -> UserInfo.LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP
                        1 -> UserInfo.LOOKING_FOR_RELATIONSHIP_FRIENDSHIP
                        2 -> UserInfo.LOOKING_FOR_RELATIONSHIP_FUN
                        else -> UserInfo.STATUS_ANY
                    }, null)
                settingsChanged = true
            }
        }
    }

    /**
     * The row starts with the stored value's display name. Picking "widowed" (i = 2) stores
     * MARITAL_STATUS_WIDOWED and picking "any" (i = 3) stores STATUS_ANY.
     */
    private fun setupMaritalStatusItem() {
        val items = listOf(getString(R.string.single), getString(R.string.divorced), getString(R.string.widowed), getString(R.string.any))
        val text = UserInfo.getFilterMaritalStatusNameByValue(userInfo!!.settingsDiscoveryFilterMaritalStatus)
        setupEditableItem(
                R.id.maritalStatusItem, getString(R.string.marital_status), text) {
            selector(getString(R.string.marital_status), items) { dialogInterface, i ->
                setItemText(R.id.maritalStatusItem, getString(R.string.marital_status), items[i])
                userInfo?.updateSettingsDiscoveryFilterMaritalStatus(when (i) {
                    0 -> UserInfo.MARITAL_STATUS_SINGLE
                    1 -> UserInfo.MARITAL_STATUS_DIVORCED
                    2 -> UserInfo.MARITAL_STATUS_WIDOWED
                    3 -> UserInfo.STATUS_ANY
                    else -> ""
                }, null)
                settingsChanged = true
            }
        }
    }

    /**
     * These vars are captured by the dialog lambda and overwritten on OK, so reopening the dialog
     * on the same screen starts from the last confirmed choice rather than the loaded one.
     */
    private fun setupGenderItem() {
        var showMen = userInfo!!.settingsDiscoveryShowMen
        var showWomen = userInfo!!.settingsDiscoveryShowWomen
        // Joins the selected labels: both true gives the men and women strings separated by ", ",
        // women alone gives just the women string, and both false gives an empty string.
        val formatGenders = {men: Boolean, women: Boolean ->
            var text = ""
            if (men) {
                text = getString(R.string.men)
            }

            if (women) {
                if (text.isNotEmpty()) {
                    text += ", "
                }
                text += getString(R.string.women)
            }
            text
        }
        val text = formatGenders(showMen, showWomen)
        setupEditableItem(R.id.genderItem, getString(R.string.gender), text) {
            alert {
                title = getString(R.string.gender)
                customView {
                    verticalLayout {
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        padding = dip(16)
                        val showMenCheckbox = checkBox {
                            isChecked = showMen
                            setText(R.string.men)
                        }
                        val showWomenCheckBox = checkBox {
                            isChecked = showWomen
                            setText(R.string.women)
                        }

                        // Together with the listener below, this keeps at least one box checked:
                        // unchecking men while women is already unchecked re-checks women, and the
                        // reverse holds for the women box.
                        showMenCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                            ensureWomenChecked(
                                showWomenCheckBox,
                                buttonView,
                                isChecked
                            )
                        }

                        showWomenCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                            ensureMenChecked(
                                showMenCheckbox,
                                buttonView,
                                isChecked
                            )
                        }

                        // Only OK commits; it updates the row text, the captured flags and both
                        // UserInfo fields together. Cancel leaves all three untouched, so checkbox
                        // changes made in the dialog are discarded.
                        positiveButton(android.R.string.ok) {
                            val text = formatGenders(showMenCheckbox.isChecked, showWomenCheckBox.isChecked)
                            setItemText(R.id.genderItem, getString(R.string.gender), text)
                            showMen = showMenCheckbox.isChecked
                            showWomen = showWomenCheckBox.isChecked
                            userInfo?.updateSettingsDiscoveryShowMen(showMenCheckbox.isChecked, null)
                            userInfo?.updateSettingsDiscoveryShowWomen(showWomenCheckBox.isChecked, null)
                            settingsChanged = true
                        }

                        negativeButton(android.R.string.cancel) {}
                    }
                }
            }.show()
        }
    }

    /**
     * Runs once per successful load; each setup call reads userInfo independently, so their order
     * only affects nothing but call sequence.
     */
    private fun load() {
        hideIndeterminateProgressBar()
        findViewById<LinearLayout>(R.id.itemsContainer).visibility = View.VISIBLE
        setupGenderItem()
        setupDistanceItem()
        setupMaritalStatusItem()
        setupLookingForItem()
        setupChildrenItem()
        setupAgeRangeItem()
    }

    /**
     * On error this returns early, so userInfo stays null, the progress bar keeps showing and the
     * items container stays hidden.
     */
    private fun onUserInfoLoaded(userInfo: UserInfo ?, e: ParseException ?) {
        if (e != null) {
            return
        }
        this.userInfo = userInfo
        load()
    }

    companion object {
        fun open(context: BaseActivity) {
            context.open(PreferencesActivity::class.java)
        }
    }

    /**
     * The label shows "min - max" and appends "+" once max reaches 65, e.g. 25 and 65 give "25 -
     * 65+". Thumb values are pushed into the slider only on the initial call; slider callbacks
     * pass false because the thumb already holds the value.
     */
    private fun setupAgeRangeItem() {
        val multiSlider = findViewById<RelativeLayout>(R.id.ageRangeItem).findViewById<MultiSlider>(R.id.multiSlider)
        fun onAgeRangeChanged(min: Int, max: Int, setThumbsValues: Boolean) {
            var text = "$min - $max"
            if (max >= 65) {
                text += "+"
            }
            setItemText(R.id.ageRangeItem, getString(R.string.whitin_age_range), text)
            if (setThumbsValues) {
                if (multiSlider != null && multiSlider.getThumb(0) != null && multiSlider.getThumb(1) != null) {
                    multiSlider.getThumb(0).setValue(min)
                    multiSlider.getThumb(1).setValue(max)
                }
            }
        }

        // Captured by both listeners below; the value listener updates whichever bound moved and
        // the tracking listener later reads both.
        var min = userInfo!!.settingsDiscoveryAgeMin
        var max = userInfo!!.settingsDiscoveryAgeMax

        onAgeRangeChanged(min, max, true)

        // Dragging only refreshes the label and marks the settings changed; nothing is written to
        // UserInfo here.
        multiSlider.setOnThumbValueChangeListener { multiSlider, thumb, thumbIndex, value ->
            if (thumbIndex == 0) {
                min = value
            } else if (thumbIndex == 1) {
                max = value
            }

            onAgeRangeChanged(min, max, false)

            settingsChanged = true
        }

        // Saving happens when the finger lifts, and both bounds are written regardless of which
        // thumb moved, so one drag produces a pair of updates rather than one per value change.
        multiSlider.setOnTrackingChangeListener(object: MultiSlider.OnTrackingChangeListener {
            override fun onStopTrackingTouch(multiSlider: MultiSlider?, thumb: MultiSlider.Thumb?, value: Int) {
                userInfo!!.updateSettingsDiscoveryAgeMax(max, null)
                userInfo!!.updateSettingsDiscoveryAgeMin(min, null)
            }

            override fun onStartTrackingTouch(multiSlider: MultiSlider?, thumb: MultiSlider.Thumb?, value: Int) {
            }
        })
    }

    /**
     * Yes (i = 0) stores STATUS_YES, no (i = 1) stores STATUS_NO, and any other index stores
     * STATUS_ANY.
     */
    private fun setupChildrenItem() {
        val items = listOf(getString(R.string.yes), getString(R.string.no), getString(R.string.any))
        setupEditableItem(
            R.id.childrenItem, getString(R.string.children), UserInfo.getYesNoAnyValue(userInfo!!.settingsDiscoveryFilterChildren)
        ) { selector(getString(R.string.do_you_have_children), items) { dialogInterface, i ->
                setItemText(R.id.childrenItem, getString(R.string.children), items[i])
                userInfo?.updateSettingsDiscoveryFilterChildren(when (i) {
                    0 -> UserInfo.STATUS_YES
                    1 -> UserInfo.STATUS_NO
                    else -> UserInfo.STATUS_ANY
                }, null)

            settingsChanged = true
            } }
    }

    private fun setupDistanceItem() {
        // A stored distance of -1 means no limit; otherwise the number replaces the "{number}"
        // placeholder, e.g. 200 yields the "up to" string with 200 inserted.
        val text = if (userInfo!!.settingsDiscoveryDistance != -1) {
            getString(R.string.up_to_number_km)
                    .replace("{number}", userInfo!!.settingsDiscoveryDistance.toString())
        } else {
            getString(R.string.any_distance)
        }

        setupEditableItem(
                R.id.distanceItem, getString(R.string.distance), text
        ) {
            val items = listOf(
                    getString(R.string.up_to_number_km)
                            .replace("{number}", "50"),
                    getString(R.string.up_to_number_km)
                            .replace("{number}", "200"),
                    getString(R.string.up_to_number_km)
                            .replace("{number}", "500"),
                    getString(R.string.up_to_number_km)
                            .replace("{number}", "1000"),
                    getString(R.string.any_distance)
            )

            // Indexes 0 to 3 map to 50, 200, 500 and 1000 km, matching the list above; the last
            // entry (i = 4) stores -1 for any distance.
            selector(getString(R.string.distance), items) { dialogInterface, i ->
                setItemText(R.id.distanceItem, getString(R.string.distance), items[i])
                val value = when (i) {
                    0 -> 50
                    1 -> 200
                    2 -> 500
                    3 -> 1000
                    else -> -1
                }

                userInfo?.updateSettingsDiscoveryDistance(value, null)

                settingsChanged = true
            }
        }
    }

    /**
     * Every row layout passed here must contain titleTextView and valueTextView children, or the
     * lookups fail.
     */
    fun setItemText(itemId: Int, title: String, value: String) {
        val item: RelativeLayout = findViewById(itemId)
        val titleTextView: TextView = item.findViewById<TextView>(R.id.titleTextView)
        val valueTextView: TextView = item.findViewById<TextView>(R.id.valueTextView)
        titleTextView.text = title
        valueTextView.text = value
    }

    /**
     * The row must also contain an editButton; passing null as the listener leaves the button
     * clickable but inert.
     */
    private fun setupEditableItem(itemId: Int, title: String, value: String, editClickListener: (() -> Unit)?) {
        setItemText(itemId, title, value)
        val item: RelativeLayout = findViewById(itemId)
        val editButton = item.findViewById<RelativeLayout>(R.id.editButton)
        editButton.setOnClickListener { invokeEditListener(editClickListener, it) }
    }

    /**
     * Called when the men box changes: it forces women on only when men is being unchecked and
     * women is already off.
     */
    private fun ensureWomenChecked(
        showWomenCheckBox: CheckBox,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (!isChecked && !showWomenCheckBox.isChecked) {
            showWomenCheckBox.isChecked = true
        }
    }

    /**
     * Mirror of ensureWomenChecked for the women box, forcing men back on when both would
     * otherwise be off.
     */
    private fun ensureMenChecked(
        showMenCheckbox: CheckBox,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (!isChecked && !showMenCheckbox.isChecked) {
            showMenCheckbox.isChecked = true
        }
    }

    /**
     * The update event goes out only when some edit handler ran during this visit; leaving without
     * changes posts nothing.
     */
    override fun onBackPressed() {
        if (settingsChanged) {
            RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED))
        }
        super.onBackPressed()
    }

    /**
     * If getLoggedUser returns null the safe call skips the fetch entirely, leaving the progress
     * bar visible and the rows hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setBackArrow(findViewById<Toolbar>(R.id.toolbar))

        showIndeterminateProgressBar()
        User.getLoggedUser()?.getUserInfo(GetCallback<UserInfo> { userInfo, e ->
            onUserInfoLoaded(userInfo, e)
        })
    }
}
