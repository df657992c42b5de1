/*
 * Opens the notifications screen with visits, likes and matches set up on the backend, and reads
 * the tab badges through their custom views. The first test checks that each badge counts its own
 * unseen items, and that switching the pager to a tab clears that tab's badge and its server count
 * only. The second test checks that the visits tab, when given as the starting tab, is marked
 * seen. The third test feeds a newMatch payload to the receiver singleton, as a push would. It
 * checks the match dialog names the other user and that its message button opens the conversation
 * with that user's info id.
 */
package com.fenranex.ghanadating.discovery

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.notification.external.PayloadBroadcastReceiver
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.notification.tabs.NotificationsTabsActivity
import com.google.android.material.tabs.TabLayout
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The notifications tabs (unseen badges) and the "it's a match" dialog they show. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTabsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** The screen as the home toolbar opens it (no tab extra: the matches tab). */
    private fun open(): NotificationsTabsActivity = Robolectric.buildActivity(
        NotificationsTabsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), NotificationsTabsActivity::class.java)
    ).setup().get()

    /** The badge a tab shows, or "" when it is hidden. */
    private fun badge(screen: NotificationsTabsActivity, tab: Int): String {
        // A tab without a custom view reads as no badge, giving "".
        val tabView = screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)?.customView ?: return ""
        // A hidden badge shows no texts, so the join is "", while a count of one gives "1".
        return AppRunner.visibleTexts(tabView.findViewById<View>(R.id.badge_relative_layout)).joinToString()
    }

    @Test
    fun badgesCountWhatIsUnseenAndClearOnTheSeenTab() = runBlocking {
        val efua = AppRunner.signUp("Efua", "female")
        val kojo = AppRunner.signUp("Kojo", "male")
        // Kojo both visits and likes Efua, so two different tabs have one unseen item each.
        AppRunner.backendOf(kojo).profileVisit.createProfileVisit(AppRunner.infoId(efua))
        AppRunner.backendOf(kojo).match.createMatch(AppRunner.infoId(efua), true)
        AppRunner.logIn(efua)

        val screen = open()
        // Tab positions in the pager: 0 is visits and 2 is liked-me.
        val visits = 0
        val likedMe = 2
        AppRunner.idleUntil(15_000) { badge(screen, visits) == "1" && badge(screen, likedMe) == "1" }

        // Switching pages is how a tab becomes the seen one.
        screen.findViewById<ViewPager>(R.id.viewPager).currentItem = likedMe
        AppRunner.idleUntil(15_000) { badge(screen, likedMe) == "" }
        // The visits badge is untouched by seeing the liked-me tab.
        assertEquals("1", badge(screen, visits))
        // The server's unseen liked-me count drops to 0 as well.
        assertEquals(0, AppRunner.backendOf(efua).likedMe.countUnseenLikedMe())
    }

    @Test
    fun visitsOpenedAsTheStartingTabAreMarkedSeen() = runBlocking {
        val efua = AppRunner.signUp("Efua", "female")
        val kojo = AppRunner.signUp("Kojo", "male")
        AppRunner.backendOf(kojo).profileVisit.createProfileVisit(AppRunner.infoId(efua))
        AppRunner.logIn(efua)

        // Extra 0 opens on the visits tab from the start, without any page switch.
        Robolectric.buildActivity(
            NotificationsTabsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NotificationsTabsActivity::class.java)
                .putExtra("paramSelectTabIndex", 0)
        ).setup()
        // The count is a suspend call, hence the nested runBlocking inside the polling lambda.
        AppRunner.idleUntil(15_000) { runBlocking { AppRunner.backendOf(efua).profileVisit.countUnseenProfileVisits() } == 0 }
    }

    @Test
    fun newMatchPayloadShowsItsAMatchAndOpensTheConversation() = runBlocking {
        val efua = AppRunner.signUp("Efua", "female")
        AppRunner.uploadProfilePhoto()
        val kojo = AppRunner.signUp("Kojo", "male")
        AppRunner.uploadProfilePhoto()
        // Both users like each other, so Efua has a real match with Kojo before the payload
        // arrives.
        AppRunner.backendOf(kojo).match.createMatch(AppRunner.infoId(efua), true)
        AppRunner.logIn(efua)
        AppRunner.backendOf(efua).match.createMatch(AppRunner.infoId(kojo), true)

        val screen = open()
        // The payload carries the type and the other user's info id, the same fields the receiver
        // gets from a push.
        PayloadBroadcastReceiver.getInstance().onPayloadReceived(
            JSONObject().put("type", "newMatch").put("userInfoId", AppRunner.infoId(kojo))
        )
        var dialog: View? = null
        AppRunner.idleUntil(15_000) {
            // Each poll retries finding a shown dialog; a failure counts as none yet.
            dialog = runCatching { AppRunner.shownDialogOf(screen).window!!.decorView }.getOrNull()
            dialog != null
        }
        assertTrue(AppRunner.visibleTexts(dialog!!).any { it.contains("Kojo") })

        dialog!!.findViewById<View>(R.id.send_private_message_button).performClick()
        val next = AppRunner.nextStarted(5_000)
        assertEquals(ConversationActivity::class.java.name, next.component!!.className)
        // The conversation is opened for Kojo, by his info id.
        assertEquals(AppRunner.infoId(kojo), next.getStringExtra(ConversationActivity.PARAM_TARGET_USER_INFO_ID))
    }
}
