/*
 * Tests the single-conversation screen against a live backend: reading, sending text, sending a
 * gallery photo, and the favorite, clear and delete menu actions. Conversations are seeded by the
 * user who signed up last, through `writeTo`. The test then logs in as the partner and calls
 * `backend()` again so later server checks run as that partner. Screens are opened either with
 * `open` or through the conversations list. Each result is confirmed both on screen and by
 * querying the server.
 */
package com.fenranex.ghanadating.conversation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.libs.MessageUtils
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.conversation.conversation.ConversationAdapter
import com.fenranex.ghanadating.views.conversation.conversation.ConversationItem
import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** One conversation: reading it, sending text and photos, and its menu. */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {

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

    /**
     * Blocks on the async fetch of the user's info object; conversations, matches and blocks are
     * keyed by that object's id.
     */
    private fun infoId(user: User) = user.getUserInfoAsync().blockingGet().objectId

    /** The logged-in user writes to ama; returns the conversation's id. */
    private fun writeTo(ama: User, vararg bodies: String): String = runBlocking {
        // Each `backend()` call rebuilds the client, and the messages are sent one after another
        // in argument order, each stamped with the current time.
        val id = backend().conversation.createConversation(infoId(ama)).id
        for (body in bodies) backend().message.createMessageText(id, body, DateTime())
        // Returned as the value of `runBlocking`.
        id
    }

    /** The screen as the conversations list opens it. */
    private fun open(conversationId: String): ConversationActivity {
        // The only extra is the conversation id under `PARAM_CONVERSATION_ID`.
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
            .putExtra(ConversationActivity.PARAM_CONVERSATION_ID, conversationId)
        // `setup()` takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
    }

    @Test
    fun openedConversationShowsItsMessagesAndIsMarkedRead() = runBlocking {
        // Ama first, then Bea, so both messages are written by Bea.
        val ama = AppRunner.signUp("Ama", "female")
        AppRunner.signUp("Bea", "female")
        val id = writeTo(ama, "Hi Ama", "Are you there?")
        AppRunner.logIn(ama)
        // The result is dropped; the call only rebuilds the client so the screen opened next talks
        // to the server as Ama.
        backend()

        val screen = open(id)
        AppRunner.idleUntil(15_000) {
            // "Bea" appears as the partner's name, next to the two bodies.
            AppRunner.visibleTexts(screen).containsAll(listOf("Bea", "Hi Ama", "Are you there?"))
        }
        // Opening the screen must bring the server's unread count down to 0.
        AppRunner.idleUntil(15_000) { runBlocking { backend().conversation.conversation(id).unreadMessagesCount == 0 } }
    }

    @Test
    fun sentTextReachesThePartner() = runBlocking {
        val ama = AppRunner.signUp("Ama", "female")
        val bea = AppRunner.signUp("Bea", "female")
        // Bea's session token is saved before Ama logs in, so the partner's view can still be read
        // later.
        val beaSession = bea.sessionToken
        val id = writeTo(ama, "Hi Ama", "Are you there?")
        AppRunner.logIn(ama)
        backend()
        // The screen is reached through the list, as a user would reach it, and `follow` returns
        // the activity the list starts.
        val list = Robolectric.buildActivity(ConversationsListOfflineActivity::class.java).setup().get()
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(list).contains("Bea") }
        AppRunner.click(list.findViewById(R.id.recyclerView), "Bea")
        val screen = AppRunner.follow(list, 5_000) as ConversationActivity
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).containsAll(listOf("Hi Ama", "Are you there?")) }
        val field = screen.findViewById<EditText>(R.id.newMessageEditText)
        val send = screen.findViewById<View>(R.id.sendRelativeLayout)
        // Reads the messages as Bea through her saved session; the check at 204 shows the server
        // returns them newest first.
        val partnerSees = { runBlocking { AppRunner.backendOf(beaSession).message.messages(id, false, MessageUtils.types, null, null).map { it.body } } }

        // A whitespace-only body must not be sent, and the field keeps its text.
        field.setText("   ")
        send.performClick()
        assertEquals("   ", field.text.toString())
        field.setText("Hello Bea")
        send.performClick()
        // The sent text must show on screen within 5 s, before any server round trip is checked.
        AppRunner.idleUntil(5_000) { AppRunner.visibleTexts(screen).contains("Hello Bea") }
        // Because the list is newest first, `firstOrNull` is the message just sent.
        AppRunner.idleUntil(15_000) { partnerSees().firstOrNull() == "Hello Bea" }
        field.setText("How are you?")
        send.performClick()
        AppRunner.idleUntil(15_000) { partnerSees().firstOrNull() == "How are you?" }

        // Worked order: two seeded messages plus two sent ones give four bodies, newest first.
        assertEquals(listOf("How are you?", "Hello Bea", "Are you there?", "Hi Ama"), partnerSees())
        // The placeholders give way to the messages the app stores from the server.
        val rows = { (screen.findViewById<RecyclerView>(R.id.messagesRecyclerView).adapter as ConversationAdapter).items.map { (it as ConversationItem).message } }
        // A row whose `messageId` is still empty has not yet been replaced; the wait ends when
        // rows match the server bodies in the same order and none are empty.
        AppRunner.idleUntil(15_000) { rows().map { it.body } == partnerSees() && rows().none { it.messageId.isEmpty() } }
    }

    @Test
    fun photoPickedFromTheGalleryIsSentCompressed() = runBlocking {
        val ama = AppRunner.signUp("Ama", "female")
        AppRunner.signUp("Bea", "female")
        val id = writeTo(ama, "Send me a photo")
        AppRunner.logIn(ama)
        val backend = backend()
        val photo = File.createTempFile("gallery", ".png")
        // A 1600 x 1200 PNG stands in for the gallery photo.
        ImageIO.write(BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", photo)
        val screen = open(id)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).contains("Send me a photo") }

        screen.findViewById<View>(R.id.attachmentRelativeLayout).performClick()
        // The picker dialog must be resumed before `requireDialog` can return its dialog.
        AppRunner.idleUntil(5_000) { screen.supportFragmentManager.findFragmentByTag("MEDIA_PICKER")?.isResumed == true }
        val picker = screen.supportFragmentManager.findFragmentByTag("MEDIA_PICKER") as DialogFragment
        picker.requireDialog().findViewById<View>(R.id.gallery_button_linear_layout).performClick()
        // Robolectric records the gallery request, and `receiveResult` answers it with the file's
        // URI, as the gallery app would.
        val gallery = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        AppRunner.idleUntil(15_000) {
            runBlocking { backend.conversation.conversation(id).lastMessage?.type == MessageUtils.TYPE_PHOTO }
        }
        val sent = backend.conversation.conversation(id).lastMessage!!.photo!!
        // 1600 x 1200 must arrive as 800 x 600: each side is halved, so the 4:3 ratio is kept.
        assertEquals(listOf(800, 600), listOf(sent.original.width, sent.original.height))
        AppRunner.idleUntil(5_000) { screen.findViewById<View>(R.id.attachment_preview_image_view)?.isShown == true }
    }

    @Test
    fun menuFavoritesClearsAndDeletesTheConversation() = runBlocking {
        val ama = AppRunner.signUp("Ama", "female")
        AppRunner.signUp("Bea", "female")
        val id = writeTo(ama, "Hi Ama")
        AppRunner.logIn(ama)
        val backend = backend()
        val screen = open(id)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).contains("Hi Ama") }
        val menu = screen.findViewById<Toolbar>(R.id.toolbar).menu
        val yes = screen.getString(android.R.string.yes)

        // The favorite item is only waited for, since it may appear after the conversation loads.
        AppRunner.idleUntil(5_000) { menu.findItem(R.id.action_settings_favorite).isVisible }
        menu.performIdentifierAction(R.id.action_settings_favorite, 0)
        AppRunner.idleUntil(15_000) { runBlocking { backend.conversation.conversation(id).favorite } }

        menu.performIdentifierAction(R.id.action_settings_clear_conversation, 0)
        AppRunner.click(AppRunner.shownDialog(), yes)
        // Clearing must remove the text on screen and leave the server with 0 messages.
        AppRunner.idleUntil(15_000) { !AppRunner.visibleTexts(screen).contains("Hi Ama") }
        assertEquals(0, backend.message.messages(id, false, MessageUtils.types, null, null).size)

        menu.performIdentifierAction(R.id.action_settings_delete_conversation, 0)
        AppRunner.click(AppRunner.shownDialog(), yes)
        // Deleting closes the screen and drops the conversation from the server's list.
        AppRunner.idleUntil(15_000) { screen.isFinishing }
        AppRunner.idleUntil(15_000) { runBlocking { backend.conversation.conversations(false, null).none { it.id == id } } }
    }
}
