/*
 * Each test sets up a conversation that Bea starts with Ama, leaves Ama logged in and then brings
 * it into step as the app does. The four routes are a newMessage payload passed to
 * PayloadBroadcastReceiver, a send made while a ProxySelector sends connections to a dead proxy, a
 * queued message for an unknown conversation ahead of a good one, and a full refetch. Results are
 * read from the screen's shown texts, from the server through a client, or from RoomMessageQueue
 * and RoomConversation.
 */
package com.fenranex.ghanadating.conversation

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.listeners.NewMessageListener
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.models.room.RoomMessageQueue
import com.fenranex.ghanadating.notification.external.PayloadBroadcastReceiver
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.parse.ParseTestAccess
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/** Chat kept in step in the background: payload sync, queued sends and the full refetch. */
@RunWith(RobolectricTestRunner::class)
class BackgroundChatSyncTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** The app's GraphQL client, rebuilt for the user logged in now. */
    private fun backend() = ConversationController.backendManager.backend(true)

    /** Ama and the conversation Bea started with her; Bea's session token. Ama is logged in. */
    private fun conversationWithBea(firstMessage: String): Triple<String, String, String> = runBlocking {
        // Ama signs up first so her UserInfo id can be read while she is the current user; Bea's
        // sign-up then makes Bea current.
        val ama = AppRunner.signUp("Ama", "female")
        val amaInfoId = ama.getUserInfoAsync().blockingGet().objectId
        val beaToken = AppRunner.signUp("Bea", "female").sessionToken
        // backend() is rebuilt for Bea at this point, so the conversation and its first message
        // are created as her.
        val id = backend().conversation.createConversation(amaInfoId).id
        backend().message.createMessageText(id, firstMessage, DateTime())
        // Logging Ama back in switches the app to her side before any screen opens.
        AppRunner.logIn(ama)
        backend()
        Triple(amaInfoId, id, beaToken)
    }

    private fun open(conversationId: String): ConversationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
            .putExtra(ConversationActivity.PARAM_CONVERSATION_ID, conversationId)
        return Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
    }

    /**
     * The connectivity-change broadcast is sent by hand; it is the tests' signal that the network
     * is back.
     */
    private fun networkComesBack() =
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))

    @Test
    fun newMessagePayloadBringsTheMessageIntoTheOpenConversation() = runBlocking {
        val (_, id, beaToken) = conversationWithBea("Hi Ama")
        val screen = open(id)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).contains("Hi Ama") }

        // The message is made with Bea's token, so the app on Ama's side learns of it only from
        // the payload below.
        val message = AppRunner.backendOf(beaToken).message.createMessageText(id, "Still there?", DateTime())
        PayloadBroadcastReceiver.getInstance().onPayloadReceived(
            JSONObject().put("type", "newMessage").put("conversationId", id).put("messageId", message.id)
        )
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).contains("Still there?") }
    }

    @Test
    fun messageQueuedWhileTheNetworkIsDownIsSentWhenItComesBack() = runBlocking {
        val (_, id, _) = conversationWithBea("Hi Ama")
        // Built before the selector is replaced; this client later reads the conversation back
        // from the server.
        val backend = backend()
        val screen = open(id)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).contains("Hi Ama") }

        // The app's client, built anew, connects through this selector: while the network is
        // down, only to a proxy that is not there.
        val direct = ProxySelector.getDefault()
        // The selector reads this flag on every call, so setting it to false lets connections go
        // direct again.
        var down = true
        var tried = false
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                // Records that a connection was tried while the network was down, so the queue is
                // checked only after a send has failed.
                tried = tried || down
                return listOf(if (down) Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)) else Proxy.NO_PROXY)
            }

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        try {
            backend()
            screen.findViewById<EditText>(R.id.newMessageEditText).setText("Are you back?")
            screen.findViewById<View>(R.id.sendRelativeLayout).performClick()
            AppRunner.idleUntil(15_000) { tried }
            // One more second after the first failed try, so the message can reach the queue
            // before it is read.
            Thread.sleep(1_000)
            // The queue holds just this message, so the failed send was neither lost nor stored
            // twice.
            assertEquals(listOf("Are you back?"), queued().map { it.body })

            down = false
            networkComesBack()
            // The server, read through the client built before the swap, is what shows the queued
            // message went out.
            AppRunner.idleUntil(15_000) { runBlocking { backend.conversation.conversation(id).lastMessage?.body == "Are you back?" } }
        } finally {
            // Restored in finally so that a failure here still leaves later tests with direct
            // connections.
            ProxySelector.setDefault(direct)
        }
        // The sent message must also leave the local queue.
        AppRunner.idleUntil(5_000) { queued().isEmpty() }
    }

    @Test
    fun messageTheServerRefusesIsDroppedAndTheNextOneIsSent() = runBlocking {
        val (_, id, _) = conversationWithBea("Hi Ama")
        val backend = backend()
        val screen = open(id)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).contains("Hi Ama") }

        // The message is queued for a conversation id that the server does not have.
        RoomMessageQueue.createText("a-deleted-conversation", "Lost").subscribeOn(Schedulers.io()).blockingAwait()
        // A short pause, so the two entries are created at different times with Lost first.
        Thread.sleep(10)
        RoomMessageQueue.createText(id, "Next").subscribeOn(Schedulers.io()).blockingAwait()
        // Next reaching the server shows the refused message did not hold up the queue.
        AppRunner.idleUntil(15_000) { runBlocking { backend.conversation.conversation(id).lastMessage?.body == "Next" } }
        // Both entries must leave the queue, the refused one included.
        AppRunner.idleUntil(5_000) { queued().isEmpty() }
    }

    @Test
    fun fullRefetchAfterLoginStoresTheConversations() = runBlocking {
        val (_, id, _) = conversationWithBea("Hi Ama")
        // As LoginActivity starts it once the user is in (and a reconnect does).
        NewMessageListener.getInstance().fetchFullConversations()
        // The check matches both the id and the last message body, so a stored row with stale
        // content does not count.
        AppRunner.idleUntil(15_000) { stored().any { it.conversationId == id && it.lastMessageBody == "Hi Ama" } }
    }

    /**
     * Runs on the io scheduler while the test thread blocks for the result; stored() below reads
     * the same way.
     */
    private fun queued() = RoomMessageQueue.findSingle().subscribeOn(Schedulers.io()).blockingGet()

    private fun stored() = RoomConversation.findSingle().subscribeOn(Schedulers.io()).blockingGet()
}
