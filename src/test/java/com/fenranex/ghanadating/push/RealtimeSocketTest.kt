/*
 * Checks the live socket path: one user connects as the login screen does, another user sends them
 * a message through the backend, and the message must appear as a notification. connectAs waits
 * until the server marks the user's info online, so no message is sent before the socket is
 * listening. The second test logs out between two users and checks that the socket hears the new
 * user. tearDown forces the socket closed before destroying the Parse state, so no connection
 * carries over into the next test.
 */
package com.fenranex.ghanadating.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.SocketDataSource
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.parse.ParseQuery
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
import org.robolectric.Shadows.shadowOf

/**
 * The socket opened with the logged user's session hears what other users do to them
 * (here a message), and the app shows it at once.
 */
@RunWith(RobolectricTestRunner::class)
class RealtimeSocketTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() {
        SocketDataSource.instance.forceDisconnect()
        ParseTestAccess.destroy()
    }

    private fun posted(id: Int): Notification? {
        val manager = Application.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification(id)
    }

    /** Connects as the login screen does, then waits until the server counts the user online. */
    private fun connectAs(user: User): String {
        // blockingGet waits for the user's info record; its objectId is both the row polled for
        // online state and the address messages are sent to.
        val userInfoId = user.userInfoAsync!!.blockingGet().objectId
        SocketDataSource.getInstance().forceConnect()
        AppRunner.idleUntil(15_000) {
            // Each poll fetches the info row from the server again, so the wait ends only once the
            // server has registered the socket connection.
            ParseQuery.getQuery(UserInfo::class.java).get(userInfoId).isOnline
        }
        return userInfoId
    }

    /**
     * The sender's session is used, so the server sees the message as coming from the other user,
     * and a conversation is created first because the message needs its id.
     */
    private fun sendMessage(fromSessionToken: String, toUserInfoId: String, body: String) = runBlocking {
        val backend = AppRunner.backendOf(fromSessionToken)
        val conversation = backend.conversation.createConversation(toUserInfoId)
        backend.message.createMessageText(conversation.id, body, DateTime.now())
    }

    private fun shownMessage(): Pair<String, String> {
        // Message notifications are read under id 1005, the same id the foreground push test
        // checks.
        AppRunner.idleUntil(15_000) { posted(1005) != null }
        val extras = posted(1005)!!.extras
        return extras.getCharSequence(Notification.EXTRA_TITLE).toString() to
            extras.getCharSequence(Notification.EXTRA_TEXT).toString()
    }

    @Test
    fun messageFromAnotherUserArrivesLive() {
        val kojo = AppRunner.signUp("Kojo", "male").sessionToken
        val adwoa = AppRunner.signUp("Adwoa", "female")
        // The home screen is opened so the app is in the foreground when the message arrives.
        Robolectric.buildActivity(HomeSectionsActivity::class.java).setup()
        val adwoaInfo = connectAs(adwoa)

        sendMessage(kojo, adwoaInfo, "Hello Adwoa")

        assertEquals("Kojo" to "Hello Adwoa", shownMessage())
    }

    @Test
    fun afterLogoutTheNextUsersChannelIsHeard() {
        val kojo = AppRunner.signUp("Kojo", "male").sessionToken
        connectAs(AppRunner.signUp("Adwoa", "female"))
        var loggedOut = false
        // Logout is asynchronous: the flag is set from the subscription and polled, so the next
        // sign-up starts only after logout has completed.
        Application.instance.logout().subscribe { loggedOut = true }
        AppRunner.idleUntil(10_000) { loggedOut }

        val ama = AppRunner.signUp("Ama", "female")
        Robolectric.buildActivity(HomeSectionsActivity::class.java).setup()
        val amaInfo = connectAs(ama)
        sendMessage(kojo, amaInfo, "Hello Ama")

        assertEquals("Kojo" to "Hello Ama", shownMessage())
    }
}
