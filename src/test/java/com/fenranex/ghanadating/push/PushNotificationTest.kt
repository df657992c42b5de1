/*
 * Feeds FCM data messages to the messaging service and checks the status-bar notifications that
 * result. receive wraps a JSON payload under the "data" key of a RemoteMessage, and posted looks a
 * notification up by id in Robolectric's shadow notification manager. The background test waits
 * for the liked-me notification and checks its title, count and tap intent, and that registered
 * payload listeners are called. The foreground test opens the home screen first and checks that
 * the bus event fires during the call, before the message notification appears.
 */
package com.fenranex.ghanadating.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.RxBus
import com.fenranex.ghanadating.notification.external.PayloadBroadcastReceiver
import com.fenranex.ghanadating.notification.external.firebase.MyFirebaseMessagingService
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.google.firebase.messaging.RemoteMessage
import com.parse.ParseTestAccess
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An FCM data message becomes a status-bar notification, at once while the app is in the
 * foreground, through WorkManager's FirebaseMessagingWorker while it is in the background.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @Before
    fun startWorkManager() = AppRunner.startInitializationProvider()

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /**
     * The whole payload travels as one JSON string under the "data" key, not as separate data
     * entries.
     */
    private fun receive(payload: JSONObject) {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("data", payload.toString()).build()
        )
    }

    private fun posted(id: Int): Notification? {
        val manager = Application.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Returns null while nothing has been posted under that id, which the callers poll on.
        return shadowOf(manager).getNotification(id)
    }

    @Test
    fun backgroundPushShowsTheNotificationThatOpensTheApp() {
        AppRunner.signUp("Abena", "female")
        // A screen that listens for payloads when the worker runs hears of it too.
        val heard = ArrayList<String>()
        // The callback records the type of each payload it hears, so the later check also fails if
        // the same push is delivered twice.
        val listener = PayloadBroadcastReceiver.PayloadReceiverCallback { heard.add(it.getString("type")) }
        PayloadBroadcastReceiver.getInstance().add(listener)
        receive(
            JSONObject().put("type", "newLikedMe")
                .put("extras", JSONObject().put("profilePhotoUrl", "").put("unseenLikedMeCount", 3))
        )

        // No screen is open here, so the notification comes through the worker, and the wait
        // allows up to 20 seconds for it.
        AppRunner.idleUntil(20_000) { posted(1014) != null }
        val notification = posted(1014)!!
        assertEquals("You have new likes", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The text is only checked for the unseen count from the payload, 3, not for its exact
        // wording.
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("3"))
        // savedIntent is the intent inside the notification's PendingIntent; the tap must open
        // MainActivity with the push type, the shape NotificationRouterTest routes.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("newLikedMe", tap.getStringExtra("type"))
        AppRunner.idleUntil(5_000) { heard == listOf("newLikedMe") }
        // The receiver is a shared instance, so the listener is removed before it can hear pushes
        // from later tests.
        PayloadBroadcastReceiver.getInstance().remove(listener)
    }

    @Test
    fun foregroundPushShowsTheMessageAtOnce() {
        AppRunner.signUp("Efua", "female")
        // Opening the home screen puts the app in the foreground for this push.
        Robolectric.buildActivity(HomeSectionsActivity::class.java).setup()
        val screensTold = ArrayList<Any?>()
        // Subscribes before the push so the new-message event is captured; only new-message events
        // are kept, by their item.
        val listening = RxBus.instance.bus.subscribe { if (it.type == RxBus.Type.TYPE_CONVERSATION_NEW_MESSAGE) screensTold.add(it.item) }
        receive(
            JSONObject().put("type", "newMessage").put("conversationId", "c1").put("messageId", "m1")
                .put("extras", JSONObject().put("displayName", "Kwabena").put("messageType", "text").put("body", "Are you free tonight?"))
        )
        // In the foreground the open screens hear of it at once, with no worker in between.
        assertEquals(listOf("c1"), screensTold)
        // Disposing the subscription keeps the bus from calling into this test's list after the
        // test ends.
        listening.dispose()

        AppRunner.idleUntil(10_000) { posted(1005) != null }
        val notification = posted(1005)!!
        assertEquals("Kwabena", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Are you free tonight?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The tap intent carries the conversation id from the payload, the extra
        // NotificationRouterTest expects for opening a conversation.
        assertEquals("c1", shadowOf(notification.contentIntent).savedIntent.getStringExtra("conversationId"))
    }
}
