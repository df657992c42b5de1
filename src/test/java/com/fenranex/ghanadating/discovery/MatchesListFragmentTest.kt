/*
 * Builds a mutual like between Akua and Kofi so that Akua has one unseen match. It opens the
 * notifications screen with no tab extra, which starts on the matches tab. The test waits for
 * Kofi's row to appear, then checks that showing the list dropped the unseen count to zero.
 * Tapping the row must start the profile activity. The list is found through the fragment manager
 * once the pager has created its fragment.
 */
package com.fenranex.ghanadating.discovery

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.views.home.sections.fragments.notifications.matches.MatchesListFragment
import com.fenranex.ghanadating.views.notification.tabs.NotificationsTabsActivity
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The matches tab: my matches, marked seen once shown, each opening its profile. */
@RunWith(RobolectricTestRunner::class)
class MatchesListFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun matchIsListedSeenAndOpensItsProfile() = runBlocking {
        val akua = AppRunner.signUp("Akua", "female")
        val kofi = AppRunner.signUp("Kofi", "male")
        // Kofi likes first; Akua's like back, made after she logs in, completes the match from her
        // side.
        AppRunner.backendOf(kofi).match.createMatch(AppRunner.infoId(akua), true)
        AppRunner.logIn(akua)
        AppRunner.backendOf(akua).match.createMatch(AppRunner.infoId(kofi), true)
        // Before the screen opens, the match counts as unseen.
        assertEquals(1, AppRunner.backendOf(akua).match.countUnseenMatches())

        val screen = Robolectric.buildActivity(
            NotificationsTabsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NotificationsTabsActivity::class.java)
        ).setup().get()
        var list: RecyclerView? = null
        // Polls until the matches fragment exists and its list shows Kofi, keeping the list for
        // later steps.
        AppRunner.idleUntil(15_000) {
            list = screen.supportFragmentManager.fragments.firstOrNull { it is MatchesListFragment }
                ?.view?.findViewById(R.id.recyclerView)
            list != null && AppRunner.visibleTexts(list!!).contains("Kofi")
        }
        // Only showing the list, with no further tap, must mark the match seen on the server.
        AppRunner.idleUntil(15_000) { runBlocking { AppRunner.backendOf(akua).match.countUnseenMatches() == 0 } }

        AppRunner.click(list!!, "Kofi")
        // nextStarted gives the intent of the next activity the app starts; it must be the profile
        // screen.
        val next = AppRunner.nextStarted(5_000)
        assertEquals(NewProfileActivity::class.java.name, next.component!!.className)
    }
}
