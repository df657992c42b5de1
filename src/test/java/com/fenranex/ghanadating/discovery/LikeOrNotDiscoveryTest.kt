/*
 * Runs the home screen's swipe deck against the backend. In the first test, Kwame likes Abena
 * before she logs in. She then skips every card ahead of his with X and likes him with the heart.
 * The test checks that a match appears and that neither Kwame nor any skipped user comes back in
 * discovery. The second test signs up a user with no profile and checks that the deck's refresh
 * spinner stops. tap clears the tutorial dialog a first tap brings up and runs the main looper
 * long enough for the card's animation.
 */
package com.fenranex.ghanadating.discovery

import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.discovery.likeornot.LikeOrNotDiscoveryAdapter
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.parse.ParseObject
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The swipe deck on the home screen: skip with X, like with the heart. */
@RunWith(RobolectricTestRunner::class)
class LikeOrNotDiscoveryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** Taps a deck button; the first tap of each button asks through the tutorial dialog. */
    private fun tap(home: HomeSectionsActivity, button: Int) {
        home.findViewById<View>(button).performClick()
        // runCatching turns an absent dialog into null, so taps after the first of each button go
        // on without one.
        runCatching { AppRunner.shownDialogOf(home) }.getOrNull()?.findViewById<View>(R.id.okButton)?.performClick()
        // The card flies off the deck.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun likingSomeoneWhoLikedMeMakesAMatch() = runBlocking {
        val me = AppRunner.signUp("Abena", "female")
        val myInfoId = AppRunner.infoId(me)
        val kwame = AppRunner.signUp("Kwame", "male")
        val kwameInfoId = AppRunner.infoId(kwame)
        AppRunner.uploadProfilePhoto()
        // Kwame's like is made through his own backend before Abena logs back in, so it is waiting
        // for her when she likes him.
        AppRunner.backendOf(kwame).match.createMatch(myInfoId, true)
        AppRunner.logIn(me)

        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        val deck = home.findViewById<SwipeFlingAdapterView>(R.id.swipeFlingAdapterView)
        // These lambdas read the deck's adapter and its top card on every call rather than keeping
        // one reference, so each check sees the current top.
        val adapter = { deck.adapter as LikeOrNotDiscoveryAdapter }
        val top = { adapter().getItemAt(0)?.discoveryUser?.userInfoId }
        AppRunner.idleUntil(15_000) { top() != null }
        // Everyone before Kwame is skipped with the X button.
        val skipped = mutableListOf<String>()
        // Skips cards until Kwame's is on top, recording each skipped id.
        while (top() != kwameInfoId) {
            skipped.add(top()!!)
            tap(home, R.id.noButton)
            // Waits until a card other than the one just skipped is on top before the loop checks
            // again.
            AppRunner.idleUntil(15_000) { top() != null && top() != skipped.last() }
        }
        tap(home, R.id.yesButton)

        val backend = AppRunner.backendOf(me)
        // matchedMe is a suspend call, so it runs in its own runBlocking inside the polling
        // lambda.
        AppRunner.idleUntil(15_000) {
            runBlocking { backend.match.matchedMe(0).any { it.discoveryUser.userInfoId == kwameInfoId } }
        }
        // Reads up to 100 discovery users with no exclusions; neither Kwame nor anyone skipped may
        // be among them.
        val deckAfter = backend.discoveryUser.discoveryUsers(emptyList(), 0, 100).map { it.userInfoId }
        assertTrue(kwameInfoId !in deckAfter && skipped.none { it in deckAfter })
    }

    @Test
    fun deckStopsSpinningWhenTheProfileCannotBeLoaded() {
        // Signed up, but the sign-up stopped before the profile was made: no UserInfo to load.
        ParseObject.create(User::class.java).apply { username = "ama-${System.nanoTime()}"; setPassword("secret") }.signUp()
        // With no UserInfo to load, the deck must still stop refreshing rather than spin on.
        val home = Robolectric.buildActivity(HomeSectionsActivity::class.java).setup().get()
        val spinner = home.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        AppRunner.idleUntil(15_000) { !spinner.isRefreshing }
    }
}
