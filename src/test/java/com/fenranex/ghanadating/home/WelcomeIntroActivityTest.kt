/*
 * Checks that on a first run home starts the welcome intro for a result. Three Next taps and a
 * Done finish the intro with RESULT_CLOSED and set the shown flag in shared preferences. Giving
 * that result back to home brings up the location dialog. A later home then starts nothing,
 * because the flag is now set. The intro is driven as its own activity, built from the intent home
 * started it with.
 */
package com.fenranex.ghanadating.home

import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.fenranex.ghanadating.views.intro.welcome.WelcomeIntroActivity
import com.parse.ParseTestAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The welcome intro: shown by home on the first run only, then location is asked for. */
@RunWith(RobolectricTestRunner::class)
class WelcomeIntroActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun introShowsOnceThenAsksForLocation() {
        AppRunner.signUp("Yaa", "female")
        // Cleared so this run counts as the first.
        SharedPreferencesHelper.instance.isWelcomeIntroShown = false
        val home = AppRunner.follow(Robolectric.buildActivity(MainActivity::class.java).setup().get(), 10_000)
        // The intro is started for a result, and the request code is what lets home recognize its
        // return.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(WelcomeIntroActivity::class.java.name, started.intent.component!!.className)
        assertEquals(WelcomeIntroActivity.WELCOME_INTRO_REQUEST_CODE, started.requestCode)

        val intro = Robolectric.buildActivity(WelcomeIntroActivity::class.java, started.intent).setup().get()
        val root = intro.window.decorView
        assertTrue(AppRunner.visibleTexts(intro).contains(intro.getString(R.string.find_out_if_you_like_someone_that_likes_you)))
        // Three Next taps reach the last page, which holds the profile-photo tip and Done.
        repeat(3) { AppRunner.click(root, "Next") }
        assertTrue(AppRunner.visibleTexts(intro).contains(
            intro.getString(R.string.tap_on_a_user_photo_to_see_their_profile_and_learn_more_about_them)))
        AppRunner.click(root, "Done")
        assertTrue(intro.isFinishing)
        assertEquals(WelcomeIntroActivity.RESULT_CLOSED, shadowOf(intro).resultCode)
        // Done sets the flag that keeps home from showing the intro again.
        assertTrue(SharedPreferencesHelper.instance.isWelcomeIntroShown)

        // Back on home, the location permission is asked for.
        shadowOf(home).receiveResult(started.intent, WelcomeIntroActivity.RESULT_CLOSED, null)
        // On getting RESULT_CLOSED back, home shows a dialog mentioning location.
        assertTrue(AppRunner.visibleTexts(AppRunner.shownDialog()).contains(home.getString(R.string.location)))

        // The next home does not show the intro again.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        Robolectric.buildActivity(HomeSectionsActivity::class.java).setup()
        // Any activity started by this home would be queued here; none means the intro was
        // skipped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
