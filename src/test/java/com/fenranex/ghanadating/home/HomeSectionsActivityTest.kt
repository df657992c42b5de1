/*
 * Runs the home screen for a user whose welcome intro is already marked shown, so home opens
 * without the intro. The first test moves through the bottom bar. The news and discovery entries
 * swap the visible section fragment. Messages, notifications and the profile start other
 * activities and leave the current section as it was. The second test starts MainActivity with
 * new-message extras, the way a notification would. It checks that home opens at once and forwards
 * the conversation id to the offline conversations list.
 */
package com.fenranex.ghanadating.home

import android.content.Intent
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.conversation.offline.list.ConversationsListOfflineActivity
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.fenranex.ghanadating.views.home.sections.fragments.LikeOrNotDiscoveryFragment
import com.fenranex.ghanadating.views.newsfeed.feed.NewsFeedTabFragment
import com.fenranex.ghanadating.views.notification.tabs.NotificationsTabsActivity
import com.fenranex.ghanadating.views.user.info.UserInfoActivity
import com.parse.ParseTestAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home screen: its sections, the bottom bar, and the extras the launcher forwards. */
@RunWith(RobolectricTestRunner::class)
class HomeSectionsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /**
     * A fragment counts as shown only if it is found by its tag and visible; a missing tag gives
     * false.
     */
    private fun shown(home: HomeSectionsActivity, tag: String) =
        home.supportFragmentManager.findFragmentByTag(tag)?.isVisible == true

    /**
     * Class name of the next activity the app starts; the !! fails the test if the intent has no
     * component.
     */
    private fun opened(): String = AppRunner.nextStarted(5_000).component!!.className

    @Test
    fun bottomBarSwitchesSectionsAndOpensScreens() {
        AppRunner.signUp("Abena", "female")
        // Marked shown so home does not start the welcome intro, which would be the next started
        // activity here.
        SharedPreferencesHelper.instance.isWelcomeIntroShown = true
        // follow goes from MainActivity to the activity it moves on to, and the cast fails if that
        // is not home.
        val home = AppRunner.follow(Robolectric.buildActivity(MainActivity::class.java).setup().get(), 10_000)
            as HomeSectionsActivity
        val root = home.window.decorView
        // Discovery is the section home opens on.
        assertTrue(shown(home, LikeOrNotDiscoveryFragment.TAG))

        AppRunner.click(root, home.getString(R.string.news))
        assertTrue(shown(home, NewsFeedTabFragment.TAG))
        assertFalse(shown(home, LikeOrNotDiscoveryFragment.TAG))

        // These three entries start their own screens instead of changing sections.
        AppRunner.click(root, home.getString(R.string.messages))
        assertEquals(ConversationsListOfflineActivity::class.java.name, opened())
        AppRunner.click(root, home.getString(R.string.notifications))
        assertEquals(NotificationsTabsActivity::class.java.name, opened())
        AppRunner.click(root, "My Profile")
        assertEquals(UserInfoActivity::class.java.name, opened())
        // Having opened screens, home still shows news, the last section chosen.
        assertTrue(shown(home, NewsFeedTabFragment.TAG))

        AppRunner.click(root, home.getString(R.string.discovery))
        assertTrue(shown(home, LikeOrNotDiscoveryFragment.TAG))
        assertFalse(shown(home, NewsFeedTabFragment.TAG))
    }

    @Test
    fun newMessageNotificationOpensItsConversation() {
        AppRunner.signUp("Kwesi", "male")
        SharedPreferencesHelper.instance.isWelcomeIntroShown = true
        val push = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("type", "newMessage").putExtra("conversationId", "conversation-42")
        // The extras arrive as a notification's intent would carry them.
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        // No splash wait: home opens at once with the notification's extras.
        assertEquals(HomeSectionsActivity::class.java, AppRunner.follow(main, 100).javaClass)

        val conversation = AppRunner.nextStarted(5_000)
        assertEquals(ConversationsListOfflineActivity::class.java.name, conversation.component!!.className)
        // The conversation id from the notification is passed on unchanged.
        assertEquals("conversation-42", conversation.getStringExtra("conversationId"))
    }
}
