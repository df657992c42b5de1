/*
 * Opens the preferences screen and waits for its rows to load. It picks one entry each in the
 * distance and marital-status lists, through each row's edit dialog. It checks that the labels
 * update, that both choices reach the saved UserInfo, and that pressing back finishes the screen
 * and posts TYPE_DISCOVERY_SETTINGS_UPDATED on the RxBus. The bus is subscribed before the screen
 * opens, so any event the screen posts is recorded.
 */
package com.fenranex.ghanadating.discovery

import android.content.Intent
import android.view.View
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.user.preferences.PreferencesActivity
import com.parse.ParseQuery
import com.parse.ParseTestAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Discovery preferences: chosen filters are saved, and leaving announces the change. */
@RunWith(RobolectricTestRunner::class)
class PreferencesActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** Taps a row's edit button and picks an entry of the list it opens. */
    private fun choose(screen: PreferencesActivity, row: Int, index: Int) {
        // Every row has its own editButton, so the search starts from the row's view to find the
        // right one.
        screen.findViewById<View>(row).findViewById<View>(R.id.editButton).performClick()
        // The cast fails unless the dialog shown is an android.app.AlertDialog, whose list the
        // shadow can click by index.
        shadowOf(AppRunner.shownDialogOf(screen) as android.app.AlertDialog).clickOnItem(index)
    }

    @Test
    fun chosenFiltersAreSavedAndAnnounced() {
        val abla = AppRunner.signUp("Abla", "female")
        val events = mutableListOf<RxBus.Type>()
        // Records the type of every bus event from here on, for the check after back is pressed.
        RxBus.getInstance().toObservable().subscribe { events.add(it.type) }
        val screen = Robolectric.buildActivity(
            PreferencesActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PreferencesActivity::class.java)
        ).setup().get()
        AppRunner.idleUntil(15_000) { screen.findViewById<View>(R.id.itemsContainer).visibility == View.VISIBLE }
        // A new user starts with no distance limit.
        assertTrue(AppRunner.visibleTexts(screen).contains(screen.getString(R.string.any_distance)))

        // Distance entry 1 is shown as "Up to 200 km", and marital-status entry 0 as single, as
        // the next check confirms.
        choose(screen, R.id.distanceItem, 1)
        choose(screen, R.id.maritalStatusItem, 0)
        assertTrue(AppRunner.visibleTexts(screen).containsAll(listOf("Up to 200 km", screen.getString(R.string.single))))

        val infoId = AppRunner.infoId(abla)
        AppRunner.idleUntil(15_000) {
            val saved = ParseQuery.getQuery(UserInfo::class.java).get(infoId)
            // Both choices must be stored: 200 for the distance and the single constant for
            // marital status.
            saved.settingsDiscoveryDistance == 200 && saved.settingsDiscoveryFilterMaritalStatus == UserInfo.MARITAL_STATUS_SINGLE
        }
        // Leaving is what posts the update event, not each choice.
        screen.onBackPressed()
        AppRunner.idleUntil(5_000) { RxBus.Type.TYPE_DISCOVERY_SETTINGS_UPDATED in events }
        // Back also finishes the screen.
        assertEquals(true, screen.isFinishing)
    }
}
