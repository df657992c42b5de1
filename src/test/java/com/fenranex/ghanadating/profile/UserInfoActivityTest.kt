/*
 * Drives the account hub screen for a freshly signed-up user who is not an admin. The test waits
 * for the user's name to load and checks that the admin-only reports row is absent. It then clicks
 * each row in turn and checks which activity is started. The tall screen qualifier keeps every row
 * laid out, so a click by text finds it without scrolling.
 */
package com.fenranex.ghanadating.profile

import android.content.Intent
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.views.discovery.settings.DiscoverySettingsActivity
import com.fenranex.ghanadating.views.followers.my.MyFollowersListActivity
import com.fenranex.ghanadating.views.myphotos.MyPhotosActivity
import com.fenranex.ghanadating.views.user.info.UserInfoActivity
import com.fenranex.ghanadating.views.user.myprofile.MyProfileActivity
import com.fenranex.ghanadating.views.user.preferences.PreferencesActivity
import com.fenranex.ghanadating.views.user.profilevisited.ProfileVisitedListActivity
import com.parse.ParseTestAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** My account hub: the rows open their screens. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // every row on screen at once
    fun rowsOpenTheirScreens() {
        val abla = AppRunner.signUp("Abla", "female")
        val screen = Robolectric.buildActivity(
            UserInfoActivity::class.java, Intent(RuntimeEnvironment.getApplication(), UserInfoActivity::class.java)
        ).setup().get()
        // The name comes from the backend, so rows are clicked only after it is visible, with the
        // wait bounded at 15 seconds.
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).contains("Abla") }
        // Not an admin: no admin rows.
        assertFalse(AppRunner.visibleTexts(screen).contains(screen.getString(R.string.reports)))

        // A linked map keeps insertion order, so the rows are clicked in exactly this order; each
        // entry pairs a row title with the activity that row must start.
        val rows = linkedMapOf(
            R.string.edit_my_profile to MyProfileActivity::class.java,
            R.string.my_photos to MyPhotosActivity::class.java,
            R.string.visits_to_my_profile to ProfileVisitedListActivity::class.java,
            R.string.my_followers to MyFollowersListActivity::class.java,
            R.string.preferences to PreferencesActivity::class.java,
            R.string.discovery_settings to DiscoverySettingsActivity::class.java,
        )
        for ((title, opened) in rows) {
            // Starting another activity does not replace the hub under Robolectric, so the same
            // screen and recycler view serve every pass of the loop.
            AppRunner.click(screen.findViewById(R.id.recyclerView), screen.getString(title))
            val next = AppRunner.nextStarted(5_000)
            assertEquals(opened.name, next.component!!.className)
            // Only the photos screen is checked for an extra: it is told whose photos to show
            // through the user's objectId under "userId".
            if (opened == MyPhotosActivity::class.java) assertEquals(abla.objectId, next.getStringExtra("userId"))
        }
    }
}
