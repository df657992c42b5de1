/*
 * Checks the follow button on another user's profile. A second user opens the first user's profile
 * from a discovery card fetched through her own backend, then taps the button to follow and again
 * to unfollow. Each step is confirmed both on the server and through the button's tag, whose
 * string flips between "unfollow" and "follow".
 */
package com.fenranex.ghanadating.profile

import android.content.Intent
import android.view.View
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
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
import org.robolectric.shadows.ShadowToast

/** The follow button on another user's profile. */
@RunWith(RobolectricTestRunner::class)
class FollowerFabHelperTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun followThenUnfollow() = runBlocking {
        val kojo = AppRunner.signUp("Kojo", "male")
        val esi = AppRunner.signUp("Esi", "female")
        val kojoInfo = AppRunner.infoId(kojo)
        // toModel turns the backend's record into the model the profile screen reads from its
        // discoveryUser extra.
        val card = AppRunner.backendOf(esi).discoveryUser.discoveryUser(kojoInfo).toModel()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewProfileActivity::class.java)
            .putExtra("discoveryUser", card)
        val screen = Robolectric.buildActivity(NewProfileActivity::class.java, intent).setup().get()
        // A lambda so that each check finds the button as it is now.
        val fab = { screen.findViewById<View>(R.id.followerFab) }
        // Not followed yet: the button shows the unfilled icon.
        AppRunner.idleUntil(15_000) { fab().tag == "unfollow" }

        fab().performClick()
        // Polls the server through the follower's backend. runBlocking is needed because
        // isFollowing suspends and the condition passed in is a plain lambda.
        AppRunner.idleUntil(15_000) { runBlocking { AppRunner.backendOf(esi).follower.isFollowing(kojoInfo) } }
        // The toast after following must name the followed user.
        AppRunner.idleUntil(5_000) { ShadowToast.getTextOfLatestToast()?.contains("Kojo") == true }
        assertEquals("follow", fab().tag)

        fab().performClick()
        // Unfollowing is confirmed on the server before the icon is checked.
        AppRunner.idleUntil(15_000) { runBlocking { !AppRunner.backendOf(esi).follower.isFollowing(kojoInfo) } }
        AppRunner.idleUntil(5_000) { fab().tag == "unfollow" }
    }
}
