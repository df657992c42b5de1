/*
 * Five users each start a conversation with Abla, who signs up last and so is logged in when the
 * conversations list opens. Once the rate row shows, a click on it must start a VIEW intent for
 * the app's market URI and set FiveStars as shown. After that the row must leave the list.
 */
package com.fenranex.ghanadating.ads

import android.content.Intent
import android.view.View
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.libs.fivestars.FiveStars
import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With five conversations the conversations list asks for five stars; rating opens the
 * app's store page and the question is not asked again.
 */
@RunWith(RobolectricTestRunner::class)
class RateUsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun fiveConversationsAskForStarsOnce() {
        // Only the tokens are kept, because each later sign-up takes the session off the earlier
        // User objects; the clients below are built from these tokens.
        val others = (1..5).map { AppRunner.signUp("Friend$it", "male").sessionToken }
        // me is Abla's UserInfo id, which is the id createConversation takes.
        val me = AppRunner.signUp("Abla", "female").userInfoAsync!!.blockingGet().objectId
        runBlocking {
            for (other in others) {
                val backend = AppRunner.backendOf(other)
                // Each conversation comes from a different user's client, which gives Abla five
                // separate conversations.
                backend.message.createMessageText(backend.conversation.createConversation(me).id, "Hi", DateTime.now())
            }
        }
        val list = Robolectric.buildActivity(
            ConversationsListOfflineActivity::class.java, Intent(Application.instance, ConversationsListOfflineActivity::class.java)
        ).setup().get()

        // The safe call is needed because the row's view does not exist until the list adds it;
        // the wait is 20 s while five conversations load.
        AppRunner.idleUntil(20_000) { list.findViewById<View>(R.id.rateButtonRelativeLayout)?.isShown == true }
        list.findViewById<View>(R.id.rateButtonRelativeLayout).performClick()

        val store = shadowOf(Application.instance).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.fenranex.ghanadating", store.dataString)
        // This flag is what keeps the question from being asked again.
        assertTrue(FiveStars.isAlreadyShown())
        // The row is gone from the list.
        AppRunner.idleUntil(5_000) { list.findViewById<View>(R.id.rateButtonRelativeLayout)?.isShown != true }
    }
}
