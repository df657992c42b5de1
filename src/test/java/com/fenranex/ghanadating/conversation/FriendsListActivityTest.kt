/*
 * Tests that picking a friend in the friends list opens a new conversation with them. Ama and Cid
 * match each other without writing. Ama then reaches the friends list through the bottom bar of
 * the conversations list and taps Cid's row. The conversation screen must open on Cid, and the
 * server must then list a conversation whose partner is Cid.
 */
package com.fenranex.ghanadating.conversation

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.ghanadating.views.friends.list.FriendsListActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The friends list: a match picked there opens a new conversation with them. */
@RunWith(RobolectricTestRunner::class)
class FriendsListActivityTest {

    /**
     * Starts the shared backend once, before any test in this class runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    /**
     * Runs after every test, even a failed one, so Parse state does not carry into the next test.
     */
    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** The app's GraphQL client, rebuilt for the user logged in now. */
    private fun backend() = ConversationController.backendManager.backend(true)

    @Test
    fun pickedFriendGetsANewConversation() = runBlocking {
        val ama = AppRunner.signUp("Ama", "female")
        val amaInfoId = ama.getUserInfoAsync().blockingGet().objectId
        val cidInfoId = AppRunner.signUp("Cid", "male").getUserInfoAsync().blockingGet().objectId
        // Cid matches Ama, then Ama matches Cid at 443, so the match is made from both sides and
        // no conversation exists yet.
        backend().match.createMatch(amaInfoId, true)
        AppRunner.logIn(ama)
        backend().match.createMatch(cidInfoId, true)

        val list = Robolectric.buildActivity(ConversationsListOfflineActivity::class.java).setup().get()
        // The tab is found by position, the third child of the bar's second child, and 449 checks
        // that it starts the friends list; a change to the bar's layout moves it.
        val bottomBar = list.findViewById<ViewGroup>(R.id.bottomBarView).getChildAt(1) as ViewGroup
        bottomBar.getChildAt(2).performClick()
        val friends = AppRunner.follow(list, 5_000)
        assertEquals(FriendsListActivity::class.java, friends.javaClass)
        val rows = friends.findViewById<RecyclerView>(R.id.recyclerView)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(friends).contains("Cid") }
        // The row is chosen by its display name rather than its position, so the order of the list
        // does not matter.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.displayNameTextView).text == "Cid" }
        row.findViewById<ViewGroup>(R.id.container).performClick()

        val conversation = AppRunner.follow(friends, 5_000)
        assertEquals(ConversationActivity::class.java, conversation.javaClass)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(conversation).contains("Cid") }
        // Captured after the conversation screen opens, still as Ama, to poll the server.
        val backend = backend()
        AppRunner.idleUntil(15_000) {
            // The new conversation is found by its partner's info id, since its own id is not
            // known to the test.
            runBlocking { backend.conversation.conversations(false, null).any { it.partner.userInfoId == cidInfoId } }
        }
    }
}
