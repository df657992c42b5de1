/*
 * Kofi signs up first and keeps only his session token. Adjoa signs up last and so stays logged
 * in, and Kofi messages her through a client built from his token. Opened as Adjoa, the
 * conversations list must then offer the app-of-the-day row. Tapping it leads to
 * AppOfTheDayActivity, whose action button must start a VIEW intent with a referrer that begins
 * utm_source=houseAds.
 */
package com.fenranex.ghanadating.ads

import android.content.Intent
import android.view.View
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.views.ads.AppOfTheDayActivity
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
 * The conversations list offers the app of the day (a house ad) to a user who is not
 * premium; its screen shows the ad, and the call to action opens the ad's store page with the
 * house-ads referrer.
 */
@RunWith(RobolectricTestRunner::class)
class AppOfTheDayTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun conversationsRowOpensTheAdWhoseButtonOpensTheStore() {
        // The token is read now because the User object loses it once Adjoa signs up.
        val kofi = AppRunner.signUp("Kofi", "male").sessionToken
        // createConversation takes Adjoa's UserInfo id, not her user id.
        val adjoa = AppRunner.signUp("Adjoa", "female").userInfoAsync!!.blockingGet().objectId
        runBlocking {
            val backend = AppRunner.backendOf(kofi)
            backend.message.createMessageText(backend.conversation.createConversation(adjoa).id, "Hi", DateTime.now())
        }
        val list = Robolectric.buildActivity(
            ConversationsListOfflineActivity::class.java, Intent(Application.instance, ConversationsListOfflineActivity::class.java)
        ).setup().get()

        val title = list.getString(R.string.app_of_the_day)
        // The row shows only once the list has loaded, so the test waits up to 15 s for its title
        // among the shown texts.
        AppRunner.idleUntil(15_000) { title in AppRunner.visibleTexts(list) }
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Only the children the RecyclerView has laid out are searched; if the row is not among
        // them, first throws NoSuchElementException.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.title_text_view)?.text == title }
        // The click goes to the row's container, not to its title text view.
        row.findViewById<View>(R.id.container_linear_layout).performClick()

        val ad = AppRunner.follow(list, 5_000)
        assertEquals(AppOfTheDayActivity::class.java, ad.javaClass)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(ad).any { it in AdsTest.HOUSE_AD_TITLES } }
        ad.findViewById<View>(R.id.actionButton).performClick()
        // Read at once, without idling the looper, so the test relies on the click having started
        // the intent before it returns.
        val store = shadowOf(Application.instance).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The !! operators make a missing URI or referrer fail with a NullPointerException rather
        // than with the assertion message.
        assertTrue(store.data.toString(), store.data!!.getQueryParameter("referrer")!!.startsWith("utm_source=houseAds"))
    }
}
