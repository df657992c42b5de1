/*
 * Checks the signed-in user's followers screen. A second user follows her through the backend,
 * then she logs back in. The list must show him, the title must carry the count in parentheses,
 * and tapping his row must open his profile with his discovery user attached.
 */
package com.fenranex.ghanadating.profile

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.views.followers.my.MyFollowersListActivity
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

/** My followers. */
@RunWith(RobolectricTestRunner::class)
class MyFollowersListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun followersAreCountedListedAndOpenTheirProfile() = runBlocking {
        val esi = AppRunner.signUp("Esi", "female")
        val kojo = AppRunner.signUp("Kojo", "male")
        // The user signed up last follows the first through his own backend. logIn then makes her
        // current again, so the screen lists her followers.
        AppRunner.backendOf(kojo).follower.createFollower(AppRunner.infoId(esi))
        AppRunner.logIn(esi)

        val screen = Robolectric.buildActivity(
            MyFollowersListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyFollowersListActivity::class.java)
        ).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(list).contains("Kojo") }
        // With one follower the title is the my_followers string followed by " (1)".
        assertEquals(screen.getString(R.string.my_followers) + " (1)", screen.title.toString())

        AppRunner.click(list, "Kojo")
        val next = AppRunner.nextStarted(5_000)
        assertEquals(NewProfileActivity::class.java.name, next.component!!.className)
        // The profile must receive the follower's record, matched by userInfoId.
        assertEquals(AppRunner.infoId(kojo), next.getParcelableExtra<DiscoveryUser>("discoveryUser")!!.userInfoId)
    }
}
