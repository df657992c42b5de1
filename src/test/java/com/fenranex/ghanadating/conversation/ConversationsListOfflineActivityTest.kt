/*
 * Checks that the conversations list shows what the server holds and fills the suggested-friends
 * row. Bea writes to Ama. Cid and Ama then match each other, but they have no conversation. Once
 * Ama opens the list, it must show Bea's conversation, and a nested row must hold exactly Cid.
 */
package com.fenranex.ghanadating.conversation

import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.ghanadating.views.conversation.offline.list.users.LatestOnlineUsersAdapter
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The conversations list: filled from the server into Room, with the suggested friends row. */
@RunWith(RobolectricTestRunner::class)
class ConversationsListOfflineActivityTest {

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
    fun listShowsTheServersConversationsAndFriendsWithoutOne() = runBlocking {
        val ama = AppRunner.signUp("Ama", "female")
        val amaInfoId = ama.getUserInfoAsync().blockingGet().objectId
        AppRunner.signUp("Bea", "female")
        // Bea is logged in here, so the conversation is hers, with Ama as the partner.
        val conversation = backend().conversation.createConversation(amaInfoId)
        backend().message.createMessageText(conversation.id, "Hi Ama", DateTime())
        val cidInfoId = AppRunner.signUp("Cid", "male").getUserInfoAsync().blockingGet().objectId
        // Cid matches Ama here and Ama matches Cid at 309, so the match is made from both sides
        // without any conversation.
        backend().match.createMatch(amaInfoId, true)
        AppRunner.logIn(ama)
        backend().match.createMatch(cidInfoId, true)

        val list = Robolectric.buildActivity(ConversationsListOfflineActivity::class.java).setup().get()
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(list).containsAll(listOf("Bea", "Hi Ama")) }
        // Only prints the screen; nothing below depends on it.
        AppRunner.print(list)

        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Scans the laid-out rows for a nested `recyclerView`; rows without one, or with another
        // adapter, fall through the safe casts, and the match needs a list of exactly one id,
        // Cid's.
        AppRunner.idleUntil(15_000) {
            (0 until rows.childCount).any { index ->
                val users = rows.getChildAt(index).findViewById<RecyclerView>(R.id.recyclerView)
                (users?.adapter as? LatestOnlineUsersAdapter)?.currentList?.map { it.userInfoId } == listOf(cidInfoId)
            }
        }
    }
}
