/*
 * Collects the signed-in user's gender, birthday, the genders they want to see, an age range and a
 * relationship type, then moves on to the main screen. After the layout is set, every gender
 * toggle is tagged as disabled and load() fetches the user's UserInfo asynchronously;
 * onUserInfoLoaded copies its values into the fields and the views. Each tap updates the
 * activity's fields and, once userInfo is set, writes that single value right away, while age
 * changes stay local. Continue checks the fields in a fixed order and then writes all of them
 * before leaving. Toggle state is stored as each button's view tag and handed, with the button, to
 * CompleteProfileViewHelper.
 */
package com.fenranex.ghanadating.views.user.completeprofile

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.parse.ParseException
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Analytics
import com.fenranex.ghanadating.base.BaseActivity
import com.fenranex.ghanadating.libs.SnackbarHelper
import com.fenranex.ghanadating.libs.views.SupportDatePickerDialog
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.user.login.helper.LoginHelper
import com.fenranex.ghanadating.views.user.login.helper.LoginSuccessCallback
import io.apptik.widget.MultiSlider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CompleteProfileActivity : BaseActivity(), View.OnClickListener {

    private var gender: String? = null // male/female
    private var birthday: Date? = null

    /**
     * Both flags may be true at once, and isFormValid requires at least one of them.
     */
    private var showWomen: Boolean = false
    private var showMen: Boolean = false

    /**
     * Defaults, kept unless the loaded profile holds a value above zero; an ageMax of 65 or more
     * is shown as "65+".
     */
    private var ageMin: Int = 18
    private var ageMax: Int = 65

    /**
     * Holds one of the four UserInfo LOOKING_FOR_RELATIONSHIP constants, or null until a choice is
     * made or loaded.
     */
    private var relationshipType: String? = null

    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * Null until load() returns without error; until then taps change only the fields above and
     * nothing is written.
     */
    private var userInfo: UserInfo? = null

    /**
     * The two tag strings that mark a toggle button as off or on.
     */
    private val disabledTag = "disable"
    private val enabledTag = "enable"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that vector drawables referenced from resources can be
        // inflated by the layout set just below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_profile)

        coordinatorLayout = findViewById(R.id.coordinatorLayout)

        // Listeners
        resetGenderButtons()

        findViewById<RelativeLayout>(R.id.youAreMaleButton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.youAreFemaleButton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lookingForMaleButton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lookingForFemaleButton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toStableRelationshipButton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toFriendshipAndMeetPeopleButton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toFunButton).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.toIWouldRatherNotSpecifyButton).setOnClickListener(this)

        // Each thumb movement changes ageMin or ageMax in memory only; the values are written when
        // Continue is pressed.
        findViewById<MultiSlider>(R.id.ageRangeMultiSlider).setOnThumbValueChangeListener { multiSlider, thumb, thumbIndex, value ->
            onAgeRangeChanged(multiSlider, thumb, thumbIndex, value)
        }

        findViewById<RelativeLayout>(R.id.continueButton).setOnClickListener({ view -> onContinueClicked(view)})

        // The label shows the prompt until a date is picked or loaded; isFormValid checks the
        // birthday field, not this text.
        findViewById<TextView>(R.id.birthdayTextView).text = getString(R.string.enter_your_birthday)
        findViewById<LinearLayout>(R.id.birthdayButton).setOnClickListener { view ->  onBirthdayClicked(view)}

        // Load info if exist
        load()
    }

    /**
     * Back only reminds the user to complete the profile
     */
    override fun onBackPressed() {
        // super is not called, so Back never closes this screen; the user can leave only through
        // Continue.
        Toast.makeText(this, R.string.please_complete_your_profile, Toast.LENGTH_LONG).show()
    }

    /**
     * Handle click on right buttons
     */
    override fun onClick(view: View?) {
        // The "you are" buttons act as a single choice, the "looking for" buttons toggle
        // independently, and the four relationship buttons map to positions 0 to 3.
        when (view?.id) {
            R.id.youAreMaleButton -> {
                updateGenderSelection(true)
            }
            R.id.youAreFemaleButton -> {
                updateGenderSelection(false)
            }
            R.id.lookingForMaleButton -> {
                updateLookingForGender(true, true)
            }
            R.id.lookingForFemaleButton -> {
                updateLookingForGender(false, true)
            }
            R.id.toStableRelationshipButton -> {
                updateRelationshipSelection(0, true)
            }
            R.id.toFriendshipAndMeetPeopleButton -> {
                updateRelationshipSelection(1, true)
            }
            R.id.toFunButton -> {
                updateRelationshipSelection(2, true)
            }
            R.id.toIWouldRatherNotSpecifyButton -> {
                updateRelationshipSelection(3, true)
            }
        }
    }

    /**
     * Called when gender is set a male/female
     */
    private fun updateGenderSelection(isMale: Boolean) {
        // Cleared first so that tapping the gender that is already selected leaves gender null.
        // For example, with male selected, tapping male tags both buttons disabled, gender stays
        // null and nothing is written.
        gender = null

        if (isMale) {
            // The opposite button is always turned off, which keeps at most one gender selected.
            findViewById<RelativeLayout>(R.id.youAreFemaleButton).tag = disabledTag
            if (CompleteProfileViewHelper.isGenderEnable(findViewById<RelativeLayout>(R.id.youAreMaleButton))) {
                findViewById<RelativeLayout>(R.id.youAreMaleButton).tag = disabledTag
            } else {
                findViewById<RelativeLayout>(R.id.youAreMaleButton).tag = enabledTag
                gender = "male"
            }
        } else {
            findViewById<RelativeLayout>(R.id.youAreMaleButton).tag = disabledTag
            if (CompleteProfileViewHelper.isGenderEnable(findViewById<RelativeLayout>(R.id.youAreFemaleButton))) {
                findViewById<RelativeLayout>(R.id.youAreFemaleButton).tag = disabledTag
            } else {
                findViewById<RelativeLayout>(R.id.youAreFemaleButton).tag = enabledTag
                gender = "female"
            }
        }
        // Only a selection is written; deselecting leaves the stored gender as it was.
        if (gender == "male") {
            userInfo?.updateGender("male", null)
        } else if (gender == "female") {
            userInfo?.updateGender("female", null)
        }
        CompleteProfileViewHelper.setGenderBackground(findViewById<RelativeLayout>(R.id.youAreMaleButton), findViewById<ImageView>(R.id.youAreMaleImageView))
        CompleteProfileViewHelper.setGenderBackground(findViewById<RelativeLayout>(R.id.youAreFemaleButton), findViewById<ImageView>(R.id.youAreFemaleImageView))
    }

    /**
     * Enable disable gender I'm looking for
     */
    private fun updateLookingForGender(forMale: Boolean, save: Boolean) {
        // Each flag is reset and then set true only when the button was off before the tap, so the
        // tap flips that one gender and leaves the other untouched.
        if (forMale) {
            showMen = false
            if (CompleteProfileViewHelper.isGenderEnable(findViewById<RelativeLayout>(R.id.lookingForMaleButton))) {
                findViewById<RelativeLayout>(R.id.lookingForMaleButton).tag = disabledTag
            } else {
                findViewById<RelativeLayout>(R.id.lookingForMaleButton).tag = enabledTag
                showMen = true
            }
        } else {
            showWomen = false
            if (CompleteProfileViewHelper.isGenderEnable(findViewById<RelativeLayout>(R.id.lookingForFemaleButton))) {
                findViewById<RelativeLayout>(R.id.lookingForFemaleButton).tag = disabledTag
            } else {
                findViewById<RelativeLayout>(R.id.lookingForFemaleButton).tag = enabledTag
                showWomen = true
            }
        }

        // Both flags are written even though only one changed; nothing is written before userInfo
        // has loaded.
        if (save) {
            userInfo?.updateSettingsDiscoveryShowMen(showMen, null)
            userInfo?.updateSettingsDiscoveryShowWomen(showWomen, null)
        }

        CompleteProfileViewHelper.setGenderBackground(findViewById<RelativeLayout>(R.id.lookingForMaleButton), findViewById<ImageView>(R.id.lookingForMaleImageView))
        CompleteProfileViewHelper.setGenderBackground(findViewById<RelativeLayout>(R.id.lookingForFemaleButton), findViewById<ImageView>(R.id.lookingForFemaleImageView))
    }

    /**
     * Called when selecting type of relationship
     */
    private fun updateRelationshipSelection(position: Int, save: Boolean) {
        // A position outside 0 to 3 leaves relationshipType unchanged, but all four buttons below
        // are still redrawn as unselected.
        when (position) {
            0 -> {
                relationshipType = UserInfo.LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP
            }
            1 -> {
                relationshipType = UserInfo.LOOKING_FOR_RELATIONSHIP_FRIENDSHIP
            }
            2 -> {
                relationshipType = UserInfo.LOOKING_FOR_RELATIONSHIP_FUN
            }
            3 -> {
                relationshipType = UserInfo.LOOKING_FOR_RELATIONSHIP_NONE
            }
        }

        // Restoring from loaded data passes save as false, so the value just read is not written
        // back.
        if (save && relationshipType != null && userInfo != null) {
            userInfo?.updateSettingsDiscoveryLookingForRelationship(relationshipType!!, null)
        }

        // Exactly one button gets true, the one whose index equals position, which makes the four
        // buttons behave as a radio group.
        CompleteProfileViewHelper.setToBackground(findViewById<RelativeLayout>(R.id.toStableRelationshipButton), findViewById<TextView>(R.id.toStableRelationshipTextView), findViewById<ImageView>(R.id.toStableRelationshipImageView), position == 0)
        CompleteProfileViewHelper.setToBackground(findViewById<RelativeLayout>(R.id.toFriendshipAndMeetPeopleButton), findViewById<TextView>(R.id.toFriendshipAndMeetPeopleTextView), findViewById<ImageView>(R.id.toFriendshipAndMeetPeopleImageView), position == 1)
        CompleteProfileViewHelper.setToBackground(findViewById<RelativeLayout>(R.id.toFunButton), findViewById<TextView>(R.id.toFunTextView), findViewById<ImageView>(R.id.toFunImageView), position == 2)
        CompleteProfileViewHelper.setToBackground(findViewById<RelativeLayout>(R.id.toIWouldRatherNotSpecifyButton), findViewById<TextView>(R.id.toIWouldRatherNotSpecifyTextView), findViewById<ImageView>(R.id.toIWouldRatherNotSpecifyImageView), position == 3)
    }

    /**
     * Called once the user info is loaded
     */
    private fun onUserInfoLoaded(u: UserInfo, e: ParseException?) {
        // On a load error nothing is copied and userInfo stays null, so taps are kept only locally
        // until Continue fetches the profile again.
        if (e == null) {
            userInfo = u

            if (u.birthday != null) {
                updateBirthday(u.birthday!!, false)
            }

            // A stored value of zero or less counts as unset, and the defaults 18 and 65 are kept.
            if (u.settingsDiscoveryAgeMin > 0) {
                ageMin = u.settingsDiscoveryAgeMin
            }

            if (u.settingsDiscoveryAgeMax > 0) {
                ageMax = u.settingsDiscoveryAgeMax
            }

            // Passing true also moves the slider thumbs, which the user has not touched yet.
            updateAgeRange(true)

            showMen = u.settingsDiscoveryShowMen
            showWomen = u.settingsDiscoveryShowWomen

            if (showMen) {
                findViewById<RelativeLayout>(R.id.lookingForMaleButton).tag = enabledTag
            }
            if (showWomen) {
                findViewById<RelativeLayout>(R.id.lookingForFemaleButton).tag = enabledTag
            }

            CompleteProfileViewHelper.setGenderBackground(findViewById<RelativeLayout>(R.id.lookingForMaleButton), findViewById<ImageView>(R.id.lookingForMaleImageView))
            CompleteProfileViewHelper.setGenderBackground(findViewById<RelativeLayout>(R.id.lookingForFemaleButton), findViewById<ImageView>(R.id.lookingForFemaleImageView))

            // Any stored string is copied into gender, but only "male" and "female" light a
            // button; any other non-null value still passes the gender check in isFormValid.
            gender = u.gender
            if (u.gender == "male") {
                findViewById<RelativeLayout>(R.id.youAreMaleButton).tag = enabledTag
            } else if (u.gender == "female") {
                findViewById<RelativeLayout>(R.id.youAreFemaleButton).tag = enabledTag
            }
            CompleteProfileViewHelper.setGenderBackground(findViewById<RelativeLayout>(R.id.youAreMaleButton), findViewById<ImageView>(R.id.youAreMaleImageView))
            CompleteProfileViewHelper.setGenderBackground(findViewById<RelativeLayout>(R.id.youAreFemaleButton), findViewById<ImageView>(R.id.youAreFemaleImageView))

            // A value matching none of the four constants leaves relationshipType as it was and
            // highlights nothing.
            if (u.settingsDiscoveryDiscoveryLookingForRelationship == UserInfo.LOOKING_FOR_RELATIONSHIP_STABLE_RELATIONSHIP) {
                updateRelationshipSelection(0, false)
            } else if (u.settingsDiscoveryDiscoveryLookingForRelationship == UserInfo.LOOKING_FOR_RELATIONSHIP_FRIENDSHIP) {
                updateRelationshipSelection(1, false)
            } else if (u.settingsDiscoveryDiscoveryLookingForRelationship == UserInfo.LOOKING_FOR_RELATIONSHIP_FUN) {
                updateRelationshipSelection(2, false)
            } else if (u.settingsDiscoveryDiscoveryLookingForRelationship == UserInfo.LOOKING_FOR_RELATIONSHIP_NONE) {
                updateRelationshipSelection(3, false)
            }
        }
    }

    /**
     * Load data for info
     */
    private fun load() {
        // Does nothing when there is no logged user; the callback runs later, after onCreate has
        // returned.
        User.getLoggedUser()?.getUserInfo { u, e -> onUserInfoLoaded(u, e) }
    }

    /**
     * Validate if complete form
     */
    private fun isFormValid(): Boolean {
        // Checks run in this order and stop at the first missing value, so only one snackbar is
        // shown at a time. The age range is not checked because it always has default values.
        if (gender == null) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.choose_your_gender), true)
            return false
        }

        if (birthday == null) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_birthday), true)
            return false
        }

        if (!showMen && !showWomen) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.choose_gender_you_are_looking_for), true)
            return false
        }

        if (relationshipType == null) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.choose_kind_of_relationship_what_you_are_looking_for), true)
            return false
        }

        return true
    }

    /**
     * Called when user changes age range
     */
    private fun onAgeRangeChanged(multiSlider: MultiSlider?, thumb: MultiSlider.Thumb?, thumbIndex: Int, value: Int) {
        // Thumb 0 is the lower bound and thumb 1 the upper; any other index is ignored.
        when (thumbIndex) {
            0 -> {
                ageMin = value
            }
            1 -> {
                ageMax = value
            }
        }
        // False keeps updateAgeRange from setting the thumb values back while the user is dragging
        // them.
        updateAgeRange(false)
    }

    /**
     * Called when user saves
     */
    private fun onContinueClicked(view: View) {
        // Every field is written here as well, since taps made before the profile loaded were
        // kept only locally.
        if (isFormValid()) {
            // Copied into a local so that the non-null check holds for the call that follows.
            val info = userInfo
            if (info != null) {
                saveAndContinue(info)
            } else {
                // If this fetch fails, nothing happens and the user stays on the form.
                User.getLoggedUser()?.getUserInfo { u, e ->
                    if (e == null) {
                        userInfo = u
                        saveAndContinue(u)
                    }
                }
            }
        }
    }

    /**
     * The non-null assertions depend on isFormValid having passed just before. Every write passes
     * a null callback, so none of them is awaited before the screen is left.
     */
    private fun saveAndContinue(info: UserInfo) {
        info.updateGender(gender!!, null)
        info.updateBirthday(birthday!!, null)
        info.updateSettingsDiscoveryShowMen(showMen, null)
        info.updateSettingsDiscoveryShowWomen(showWomen, null)
        info.updateSettingsDiscoveryLookingForRelationship(relationshipType!!, null)
        info.updateSettingsDiscoveryAgeMin(ageMin, null)
        info.updateSettingsDiscoveryAgeMax(ageMax, null)

        // Runs after the writes are started and before navigation; any failure inside it is
        // swallowed and does not stop the user from moving on.
        this.trackSignUp()

        clearAllAnGoToMain()

        finish()
    }

    /**
     * Called when user updates birthdays
     */
    private fun onBirthdayClicked(view: View) {
        // The dialog opens on a fixed starting date and hands the chosen year, month and day to
        // onBirthdaySet.
        val datePickerDialog = SupportDatePickerDialog(this, { datePicker, i, i1, i2 -> onBirthdaySet(datePicker, i, i1, i2) }, 1990, 1, 1)
        datePickerDialog.show()
    }

    /**
     * Called after choosing new date birthday
     */
    private fun onBirthdaySet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        // The picker's month is zero-based, as Calendar's is, so it is passed on unchanged;
        // picking 5 March 1992 arrives as (1992, 2, 5).
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        // Only the hour is cleared; the other time fields keep the values Calendar.getInstance
        // took from the current time.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        updateBirthday(calendar.time, true)
    }

    /**
     * Save birthday
     */
    private fun updateBirthday(date: Date, save: Boolean) {
        birthday = date
        // The label follows the device language; the date from the example above is shown as "05
        // March 1992" in English.
        val dd = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        findViewById<TextView>(R.id.birthdayTextView).text = dd.format(birthday)
        // Picking a date writes it right away only after userInfo has loaded; a loaded birthday is
        // shown with save as false.
        if (save && birthday != null && userInfo != null) {
            userInfo?.updateBirthday(birthday!!, null)
        }
    }

    /**
     * Update multi sliders age range
     */
    private fun updateAgeRange(updateMultiSlider: Boolean) {
        // For example, ageMin 25 and ageMax 40 show "25 - 40", and ageMax 65 shows "25 - 65+".
        val to: String = if (ageMax < 65) ageMax.toString() else "65+"

        findViewById<TextView>(R.id.ageRangeTextView).text = ageMin.toString() + " - " + to
        if (updateMultiSlider && findViewById<MultiSlider>(R.id.ageRangeMultiSlider).getThumb(0) != null && findViewById<MultiSlider>(R.id.ageRangeMultiSlider).getThumb(1) != null) {
            findViewById<MultiSlider>(R.id.ageRangeMultiSlider).getThumb(0).value = ageMin
            findViewById<MultiSlider>(R.id.ageRangeMultiSlider).getThumb(1).value = ageMax
        }
    }

    /**
     * Disable all genders
     */
    private fun resetGenderButtons() {
        // Also fills in the age label from the defaults, giving "18 - 65+" before any data loads.
        updateAgeRange(false)
        findViewById<RelativeLayout>(R.id.youAreMaleButton).tag = disabledTag
        findViewById<RelativeLayout>(R.id.youAreFemaleButton).tag = disabledTag
        findViewById<RelativeLayout>(R.id.lookingForMaleButton).tag = disabledTag
        findViewById<RelativeLayout>(R.id.lookingForFemaleButton).tag = disabledTag
    }

    /**
    * Track signup
    */
    private fun trackSignUp(): Unit? {
        // Any exception makes this return null, so tracking can never break the flow that follows.
        return try {
            val loggedUser = User.getLoggedUser()
            // The sign-up method is read from the logged user; any value other than "facebook" or
            // "google", including null, is tracked as an email sign-up.
            val signUpMethod = loggedUser?.get("signUpMethod")
            // A null gender is passed on as an empty string.
            val gender = LoginHelper.genderStringToGender(this.gender ?: "")
            if (signUpMethod == "facebook") {
                Analytics.getInstance().trackFacebookSignUp(gender)
            } else if (signUpMethod == "google") {
                Analytics.getInstance().trackGoogleSignUp(gender)
            } else {
                Analytics.getInstance().trackEmailSignUp(gender)
            }
        } catch (ignored: java.lang.Exception) {
            null
        }
    }
}
