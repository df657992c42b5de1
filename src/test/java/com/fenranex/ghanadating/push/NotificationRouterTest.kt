/*
 * Checks notification routing end to end. tap builds the MainActivity intent that a tapped
 * notification carries and follows it to the home screen. It then returns the first screen the
 * home screen starts that is not the first-run intro. eachTypeOpensItsScreen calls tap once per
 * notification type and checks the target class and the ids or tab index passed along. The taps
 * must run one after another, because each relies on the application's queue of started activities
 * being drained first.
 */
package com.fenranex.ghanadating.push

import android.content.Intent
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.ghanadating.views.followers.my.MyFollowersListActivity
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.fenranex.ghanadating.views.intro.welcome.WelcomeIntroActivity
import com.fenranex.ghanadating.views.newsfeed.post.NewFeedPostActivity
import com.fenranex.ghanadating.views.notification.tabs.NotificationsTabsActivity
import com.fenranex.ghanadating.views.user.info.UserInfoActivity
import com.parse.ParseTestAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tapped notification opens MainActivity with its "type" (and ids); MainActivity hands
 * them to the home screen, whose NewHomeNotificationSectionsRouter opens the screen of that type.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationRouterTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** Taps a notification carrying these extras; returns what the home screen opens. */
    private fun tap(vararg extras: Pair<String, String>): Intent {
        val application = shadowOf(Application.instance)
        // Drains intents left by earlier taps; nextStartedActivity removes the intent it returns,
        // so the empty loop ends once the queue is empty.
        while (application.nextStartedActivity != null) { }
        val intent = Intent(Application.instance, MainActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // MainActivity must forward to the home screen within 10 seconds, and the routed screen is
        // started from the home screen, not from MainActivity.
        assertEquals(HomeSectionsActivity::class.java, AppRunner.follow(main, 10_000).javaClass)
        // Home also opens the first-run intro over it; the routed screen is the other one.
        val started = ArrayList<Intent>()
        AppRunner.idleUntil(5_000) {
            // Each poll moves every newly started intent into started, because reading one removes
            // it from the queue. For example, if the queue holds the intro and the routed screen,
            // the wait ends on that poll.
            generateSequence { application.nextStartedActivity }.forEach { started.add(it) }
            started.any { it.component!!.className != WelcomeIntroActivity::class.java.name }
        }
        // The intro may be started before or after the routed screen, so the first intent that is
        // not the intro is returned whatever the order.
        return started.first { it.component!!.className != WelcomeIntroActivity::class.java.name }
    }

    @Test
    fun eachTypeOpensItsScreen() {
        // One signed-up user serves every tap, while each tap builds a new MainActivity from its
        // own intent.
        AppRunner.signUp("Akosua", "female")

        val message = tap("type" to "newMessage", "conversationId" to "conversation-1")
        assertEquals(ConversationsListOfflineActivity::class.java.name, message.component!!.className)
        assertEquals("conversation-1", message.getStringExtra("conversationId"))

        val likedMe = tap("type" to "newLikedMe")
        assertEquals(NotificationsTabsActivity::class.java.name, likedMe.component!!.className)
        // Liked-me and match notifications open the same tabs screen and differ only in the
        // selected tab index; the default of -1 makes a missing extra fail the comparison.
        assertEquals(NotificationsTabsActivity.Companion.NotificationCurrentTab.LikedMe.index, likedMe.getIntExtra("paramSelectTabIndex", -1))

        val match = tap("type" to "newMatch")
        assertEquals(NotificationsTabsActivity.Companion.NotificationCurrentTab.Matches.index, match.getIntExtra("paramSelectTabIndex", -1))

        val like = tap("type" to "newLike", "feedPostId" to "post-1")
        assertEquals(NewFeedPostActivity::class.java.name, like.component!!.className)
        assertEquals("post-1", like.getStringExtra("feedPostId"))

        assertEquals(MyFollowersListActivity::class.java.name, tap("type" to "newFollower").component!!.className)
        assertEquals(UserInfoActivity::class.java.name, tap("type" to "openMyProfileFromLogin").component!!.className)
    }
}
