/*
 * Tests searching the conversations from the list's search bar. Two users, Bea and Cid, each open
 * a conversation with Ama. Ama then loads the list so both conversations are known before the
 * search screen opens. A partial, lower-case query must keep Bea and drop Cid. Picking the result
 * must open Bea's conversation and close the search screen.
 */
package com.fenranex.ghanadating.conversation

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.conversation.find.FindConversationActivity
import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Searching the stored conversations, from the conversations list's search bar. */
@RunWith(RobolectricTestRunner::class)
class FindConversationActivityTest {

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
    fun searchFindsConversationsByTitleAndOpensThePickedOne() = runBlocking {
        val ama = AppRunner.signUp("Ama", "female")
        val amaInfoId = ama.getUserInfoAsync().blockingGet().objectId
        for (name in listOf("Bea", "Cid")) {
            AppRunner.signUp(name, "male")
            val id = backend().conversation.createConversation(amaInfoId).id
            backend().message.createMessageText(id, "I am $name", DateTime())
        }
        AppRunner.logIn(ama)
        // Rebuilds the client for Ama; the returned value is not needed.
        backend()
        val list = Robolectric.buildActivity(ConversationsListOfflineActivity::class.java).setup().get()
        // Both conversations must be loaded in the list before searching.
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(list).containsAll(listOf("Bea", "Cid")) }

        list.findViewById<View>(R.id.search_bar).performClick()
        val find = AppRunner.follow(list, 5_000)
        assertEquals(FindConversationActivity::class.java, find.javaClass)
        // The search item may not be in the toolbar menu when the screen first starts, so its
        // presence is awaited.
        AppRunner.idleUntil(5_000) { find.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search) != null }
        val search = find.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        AppRunner.idleUntil(5_000) { AppRunner.visibleTexts(find).containsAll(listOf("Bea", "Cid")) }
        // `false` sets the text without submitting, so filtering follows the typed text; "be" must
        // match "Bea", which shows case is ignored.
        search.setQuery("be", false)
        AppRunner.idleUntil(5_000) { AppRunner.visibleTexts(find).contains("Bea") }
        assertFalse(AppRunner.visibleTexts(find).contains("Cid"))

        val rows = find.findViewById<RecyclerView>(R.id.recyclerView)
        // Only Bea's row is left after filtering, so child 0 is hers.
        rows.getChildAt(0).findViewById<View>(R.id.container_linear_layout).performClick()
        val conversation = AppRunner.follow(find, 5_000)
        assertEquals(ConversationActivity::class.java, conversation.javaClass)
        // Picking a result also finishes the search screen.
        assertTrue(find.isFinishing)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(conversation).contains("I am Bea") }
    }
}
