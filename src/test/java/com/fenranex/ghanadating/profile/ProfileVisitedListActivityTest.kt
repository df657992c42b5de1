/*
 * Checks the list of visitors to the logged-in user's profile. Two other accounts record visits
 * through their own backend clients, and then the visited user logs back in. The screen must list
 * both visitors and open the tapped visitor's profile. The backend is started once per class, and
 * Parse state is destroyed after each test, so every test signs up fresh users.
 */
package com.fenranex.ghanadating.profile

import android.content.Intent
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import com.fenranex.ghanadating.views.user.profilevisited.ProfileVisitedListActivity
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

/** Who visited my profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileVisitedListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun visitorsAreListedAndOpenTheirProfile() = runBlocking {
        val esi = AppRunner.signUp("Esi", "female")
        val kojo = AppRunner.signUp("Kojo", "male")
        AppRunner.uploadProfilePhoto()
        // The visit is created with the visitor's own session against the visited user's info id,
        // so the list is filled by the server and not by this screen.
        AppRunner.backendOf(kojo).profileVisit.createProfileVisit(AppRunner.infoId(esi))
        // Ato has no profile photo; his visit is listed too.
        val ato = AppRunner.signUp("Ato", "male")
        AppRunner.backendOf(ato).profileVisit.createProfileVisit(AppRunner.infoId(esi))
        // Logging back in as the visited user makes the screen show visits to her profile and not
        // to the account signed up last.
        AppRunner.logIn(esi)

        val screen = Robolectric.buildActivity(
            ProfileVisitedListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ProfileVisitedListActivity::class.java)
        ).setup().get()
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.profile_visited_list_recycler_view)
        // The list loads asynchronously, so the test polls for up to 15 seconds until both names
        // are visible; their order is not checked.
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(list).containsAll(listOf("Ato", "Kojo")) }

        AppRunner.click(list, "Kojo")
        val next = AppRunner.nextStarted(5_000)
        assertEquals(NewProfileActivity::class.java.name, next.component!!.className)
        // The profile screen gets the visitor as a parcelled DiscoveryUser under "discoveryUser",
        // and its userInfoId must be the visitor's, not the viewer's.
        assertEquals(AppRunner.infoId(kojo), next.getParcelableExtra<DiscoveryUser>("discoveryUser")!!.userInfoId)
    }
}
