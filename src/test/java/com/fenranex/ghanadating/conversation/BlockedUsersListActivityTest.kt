/*
 * Tests blocking a conversation partner and undoing it, through the app's real screens and a live
 * backend. Each test signs users up in an order that decides who acts: the calls after a sign-up
 * run as that user until `AppRunner.logIn` switches to another. After switching, a fresh
 * `backend()` client is needed so checks run as the new user. Screens are driven with Robolectric,
 * and each wait polls a condition with a time limit. Every result is then checked twice, once on
 * screen and once on the server.
 */
package com.fenranex.ghanadating.conversation

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.user.blocked.users.BlockedUsersListActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Blocking: from a conversation's menu, and undone from the blocked users list. */
@RunWith(RobolectricTestRunner::class)
class BlockedUsersListActivityTest {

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
    fun userBlockedInAConversationIsUnblockedFromTheList() = runBlocking {
        // Ama signs up first and Bea second, so Bea is the one acting until Ama logs in.
        val ama = AppRunner.signUp("Ama", "female")
        val amaInfoId = ama.getUserInfoAsync().blockingGet().objectId
        val bea = AppRunner.signUp("Bea", "female")
        val beaInfoId = bea.getUserInfoAsync().blockingGet().objectId
        // Bea gets a photo here, unlike in the second test, which covers a blocked user without
        // one.
        AppRunner.uploadProfilePhoto()
        // Made by Bea with Ama's info id, so Ama is the partner who will block Bea.
        val id = backend().conversation.createConversation(amaInfoId).id
        backend().message.createMessageText(id, "Hi Ama", DateTime())
        AppRunner.logIn(ama)
        // Captured after the log-in, so the block checks below ask the server as Ama.
        val backend = backend()

        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
            .putExtra(ConversationActivity.PARAM_CONVERSATION_ID, id)
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(conversation).contains("Hi Ama") }
        val menu = conversation.findViewById<Toolbar>(R.id.toolbar).menu
        // Fires the menu item directly, without opening the overflow menu.
        menu.performIdentifierAction(R.id.action_settings_block_user, 0)
        AppRunner.click(AppRunner.shownDialog(), conversation.getString(android.R.string.yes))
        // The menu swaps the block item for the unlock item once the block has gone through.
        AppRunner.idleUntil(15_000) { menu.findItem(R.id.action_settings_unlock_user).isVisible }
        // Bea's info id, not her user id, is the key the block API uses.
        assertTrue(backend.block.isUserBlocked(beaInfoId))
        AppRunner.idleUntil(15_000) { conversation.findViewById<View>(R.id.toolbarBlockedIconImageView).isShown }
        assertFalse(conversation.findViewById<EditText>(R.id.newMessageEditText).isEnabled)
        // A second screen built from the same intent must read the block state afresh, with unlock
        // shown and block hidden.
        val reopened = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        val reopenedMenu = reopened.findViewById<Toolbar>(R.id.toolbar).menu
        AppRunner.idleUntil(15_000) { reopenedMenu.findItem(R.id.action_settings_unlock_user).isVisible }
        assertFalse(reopenedMenu.findItem(R.id.action_settings_block_user).isVisible)

        val blocked = Robolectric.buildActivity(BlockedUsersListActivity::class.java).setup().get()
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(blocked).contains("Bea") }
        // `findViewById` returns the first match, which is Bea's row because she is the only
        // blocked user.
        blocked.findViewById<View>(R.id.unlock_relative_layout).performClick()
        AppRunner.click(AppRunner.shownDialog(), conversation.getString(android.R.string.yes))
        // The empty-list text is the sign that the last entry was removed.
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(blocked).contains(blocked.getString(R.string.you_do_not_have_blocked_users)) }
        assertFalse(AppRunner.visibleTexts(blocked).contains("Bea"))
        assertFalse(backend.block.isUserBlocked(beaInfoId))
    }

    @Test
    fun userWithoutAPhotoIsUnblockedFromTheList() = runBlocking {
        // Bea signs up before Ama, so Ama stays logged in and `backend` acts as Ama; Bea has no
        // photo.
        val beaInfoId = AppRunner.signUp("Bea", "female").getUserInfoAsync().blockingGet().objectId
        AppRunner.signUp("Ama", "female")
        val backend = backend()
        // The block is made straight through the API, skipping the conversation screen.
        backend.block.blockUser(beaInfoId)

        val blocked = Robolectric.buildActivity(BlockedUsersListActivity::class.java).setup().get()
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(blocked).contains("Bea") }
        blocked.findViewById<View>(R.id.unlock_relative_layout).performClick()
        AppRunner.click(AppRunner.shownDialog(), blocked.getString(android.R.string.yes))
        // The condition is a plain lambda, so the backend call runs in its own `runBlocking`; this
        // test ends on server state alone.
        AppRunner.idleUntil(15_000) { runBlocking { !backend.block.isUserBlocked(beaInfoId) } }
    }
}
