/*
 * Opens the notifications screen on its liked-me tab, as the liked-me push does, for a user who
 * has been liked by someone she has not yet liked. The test waits for the tab's list to show the
 * liker, then taps the row's like-back button. It checks that the row leaves the list and that the
 * backend now has a match with him. The fragment is found through the activity's fragment manager,
 * because the tab's view only exists once the pager has built it.
 */
package com.fenranex.ghanadating.discovery

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.views.home.sections.fragments.notifications.liked.LikedMeFragment
import com.fenranex.ghanadating.views.notification.tabs.NotificationsTabsActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The liked-me tab: who liked me, and liking them back. */
@RunWith(RobolectricTestRunner::class)
class LikedMeFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun likingBackFromTheListMakesAMatchAndDropsTheRow() = runBlocking {
        val adjoa = AppRunner.signUp("Adjoa", "female")
        val yaw = AppRunner.signUp("Yaw", "male")
        // Yaw likes Adjoa through his own backend before Adjoa logs in, so she sees him on the
        // liked-me tab.
        AppRunner.backendOf(yaw).match.createMatch(AppRunner.infoId(adjoa), true)
        AppRunner.logIn(adjoa)

        // The liked-me push opens the notifications on this tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationsTabsActivity::class.java)
            .putExtra("paramSelectTabIndex", NotificationsTabsActivity.Companion.NotificationCurrentTab.LikedMe.index)
        val screen = Robolectric.buildActivity(NotificationsTabsActivity::class.java, intent).setup().get()
        var list: RecyclerView? = null
        // The list is looked up again on each poll, because the fragment and its view appear only
        // after the pager creates the tab; it is kept for the steps below.
        AppRunner.idleUntil(15_000) {
            list = screen.supportFragmentManager.fragments.firstOrNull { it is LikedMeFragment }
                ?.view?.findViewById(R.id.recyclerView)
            list != null && AppRunner.visibleTexts(list!!).contains("Yaw")
        }
        // Yaw must be the only row.
        assertEquals(1, list!!.adapter!!.itemCount)

        // Searching from the RecyclerView finds the first row's button, which is Yaw's, since
        // there is only one row.
        list!!.findViewById<View>(R.id.friendshipRequestButton).performClick()
        // Liking back removes the row from the list.
        AppRunner.idleUntil(15_000) { list!!.adapter!!.itemCount == 0 }
        // The new match must appear among the matches the backend reports for Adjoa.
        val matches = AppRunner.backendOf(adjoa).match.matchedMe(0)
        assertTrue(matches.any { it.discoveryUser.userInfoId == AppRunner.infoId(yaw) })
    }
}
