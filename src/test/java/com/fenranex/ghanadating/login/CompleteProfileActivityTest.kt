/*
 * Drives the profile-completion screen end to end under Robolectric, against a backend started
 * once for the class. A new account that has only a gender reaches home, and home starts
 * CompleteProfileActivity. The test builds that activity from the very intent home started and
 * checks that Back and an incomplete Continue are both refused. It then fills in the birthday, who
 * to show and what the user is looking for, and confirms the saved UserInfo through Parse queries.
 * A second pass through home proves that a completed profile starts nothing more.
 */
package com.fenranex.ghanadating.login

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.fenranex.ghanadating.views.user.completeprofile.CompleteProfileActivity
import com.fenranex.ghanadating.views.user.login.LoginActivity
import com.parse.ParseQuery
import com.parse.ParseTestAccess
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Complete profile: after a login or sign-up the home screen sends a profile that lacks
 * gender or birthday here; Continue saves it and goes back to the app.
 */
@RunWith(RobolectricTestRunner::class)
class CompleteProfileActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /**
     * Builds MainActivity as a login leaves it, with CAME_FROM_LOGIN set to true, and returns the
     * activity AppRunner.follow reports next; the cast throws if that activity is not home.
     */
    private fun homeAfterLogin(): HomeSectionsActivity {
        val main = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra(LoginActivity.CAME_FROM_LOGIN, true)
        ).setup().get()
        return AppRunner.follow(main, 10_000) as HomeSectionsActivity
    }

    @Test
    fun newProfileIsCompletedAfterLogin() {
        val user = AppRunner.signUp("Efua", "female")
        // This is set before home is built, so the intro preference is already true when home
        // runs.
        SharedPreferencesHelper.instance.isWelcomeIntroShown = true
        homeAfterLogin()
        // Home starts the profile screen on its own; the started intent is read here, waiting up
        // to 10 s.
        val opened = AppRunner.nextStarted(10_000)
        assertEquals(CompleteProfileActivity::class.java.name, opened.component!!.className)

        // Building from the captured intent hands the screen the same extras that home sent.
        val screen = Robolectric.buildActivity(CompleteProfileActivity::class.java, opened).setup().get()
        // The gender given at sign-up is shown chosen.
        AppRunner.idleUntil(10_000) { screen.findViewById<View>(R.id.youAreFemaleButton).tag == "enable" }
        // Back must not leave an incomplete profile, so the screen stays unfinished.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)

        // Continue with no birthday must show the birthday prompt and start no activity.
        screen.findViewById<View>(R.id.continueButton).performClick()
        assertTrue(AppRunner.visibleTexts(screen).contains(screen.getString(R.string.enter_your_birthday)))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        screen.findViewById<View>(R.id.birthdayButton).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so (1990, 2, 5) is 5 March 1990, which the final
        // check expects as LocalDate(1990, 3, 5).
        picker.updateDate(1990, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // This runs the date callback posted to the main looper before the next clicks depend on
        // the chosen birthday.
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.lookingForFemaleButton).performClick()
        screen.findViewById<View>(R.id.toFunButton).performClick()
        screen.findViewById<View>(R.id.continueButton).performClick()

        // A complete form starts MainActivity and finishes this screen.
        val main = AppRunner.nextStarted(5_000)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(screen.isFinishing)

        val infoId = user.getUserInfoAsync().blockingGet().objectId
        // The save runs in the background, so the row is polled until the birthday, the fun choice
        // and both discovery flags are all stored.
        AppRunner.idleUntil(10_000) {
            val info = ParseQuery.getQuery(UserInfo::class.java).get(infoId)
            info.birthday != null && info.settingsDiscoveryDiscoveryLookingForRelationship == UserInfo.LOOKING_FOR_RELATIONSHIP_FUN &&
                info.settingsDiscoveryShowMen && info.settingsDiscoveryShowWomen
        }
        val info = ParseQuery.getQuery(UserInfo::class.java).get(infoId)
        assertEquals(LocalDate(1990, 3, 5), LocalDate(info.birthday))

        // Once complete, the next login goes straight home.
        homeAfterLogin()
        // This gives background work half a second and then drains the main looper, so a late
        // start of the profile screen would be caught by the null check.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
