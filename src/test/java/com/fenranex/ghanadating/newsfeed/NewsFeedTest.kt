/*
 * Exercises the home screen's News tab and the opening of one post from a like notification,
 * against a backend started once for the class. author() creates a poster whose photo becomes a
 * feed post. The first test then signs up a viewer and finds that post's row in the feed list. It
 * converts the row's item index to an adapter position that allows for interleaved ads, and
 * toggles the like, checking both the row and the backend. tearDown destroys the Parse state after
 * each test.
 */
package com.fenranex.ghanadating.newsfeed

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.base.cloud.models.FeedPostModel
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.fenranex.ghanadating.views.newsfeed.feed.NewsFeedAdapter
import com.fenranex.ghanadating.views.newsfeed.feed.NewsFeedItem
import com.fenranex.ghanadating.views.newsfeed.post.NewFeedPostActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The news feed: the home screen's News tab and one post opened from a push. */
@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** A new user with a profile photo, which the server publishes as a feed post. */
    private fun author(): String {
        // The name gets a suffix of up to six digits, e.g. Adwoa482913. Posts left by earlier runs
        // against the same backend therefore rarely match by name.
        val name = "Adwoa" + System.nanoTime() % 1_000_000
        AppRunner.signUp(name, "female")
        AppRunner.uploadProfilePhoto()
        return name
    }

    @Test
    fun newsTabListsANewPostAndTheHeartLikesAndUnlikesIt() = runBlocking {
        val name = author()
        // The viewer is signed up after the author, so the screens below act as this second user.
        AppRunner.signUp("Kojo", "male")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity forwards to the home sections screen, which the test then drives.
        val home = AppRunner.follow(main, 10_000) as HomeSectionsActivity
        AppRunner.click(home.window.decorView, home.getString(R.string.news))
        val list = home.findViewById<RecyclerView>(R.id.fragment_home_tabs_recycler_view)
        // A lambda rather than a value: the adapter's items change as pages load, so each call
        // reads them again.
        val rows = { (list.adapter as NewsFeedAdapter).items.map { (it as NewsFeedItem).feedPost } }
        AppRunner.idleUntil(15_000) { rows().any { it.discoveryUser.displayName == name } }
        val index = rows().indexOfFirst { it.discoveryUser.displayName == name }
        val post = rows()[index]
        // One native ad follows every 8 rows for a user without premium.
        val position = index + index / 8
        list.scrollToPosition(position)
        // Another lambda, because the holder at that position can be rebound. Its !! fails until
        // the row is laid out, which the next line waits for.
        val row = { list.findViewHolderForAdapterPosition(position)!!.itemView }
        AppRunner.idleUntil(5_000) { list.findViewHolderForAdapterPosition(position) != null }
        assertEquals(name, row().findViewById<TextView>(R.id.displayNameTextView).text.toString())

        val backend = BackendManager().backend(true)
        row().findViewById<View>(R.id.likesButton).performClick()
        // The test expects the count container to show only while the post has likes. Waiting on
        // it waits for the like to reach the row.
        AppRunner.idleUntil(15_000) { row().findViewById<View>(R.id.likesCountContainer).isShown }
        assertEquals("1", row().findViewById<TextView>(R.id.likesCountTextView).text.toString())
        assertEquals(true, backend.like.likeFeedPost(post.id))

        row().findViewById<View>(R.id.likesButton).performClick()
        AppRunner.idleUntil(15_000) { !row().findViewById<View>(R.id.likesCountContainer).isShown }
        assertEquals(false, backend.like.likeFeedPost(post.id))
    }

    @Test
    fun likeNotificationOpensThePost() {
        val name = author()
        // runBlocking because feedPosts suspends. Page 0 is searched for the author's post by
        // display name.
        val postId = runBlocking {
            BackendManager().backend(true).feedPost.feedPosts(FeedPostModel.types, 0)
                .first { it.discoveryUser.displayName == name }.id
        }

        // The extras a "newLike" push notification opens the app with.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("type", "newLike").putExtra("feedPostId", postId)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        AppRunner.follow(main, 10_000)
        // On a first run the home screen also opens the welcome intro, after the post.
        var next = AppRunner.nextStarted(10_000)
        // If the first started screen is not the post, it is the intro, and the post is the next
        // one.
        if (next.component!!.className != NewFeedPostActivity::class.java.name) next = AppRunner.nextStarted(10_000)
        // The post screen is built from the exact intent the app started, as the system would
        // launch it.
        val post = Robolectric.buildActivity(NewFeedPostActivity::class.java, next).setup().get()
        AppRunner.idleUntil(15_000) { name in AppRunner.visibleTexts(post) }
    }
}
