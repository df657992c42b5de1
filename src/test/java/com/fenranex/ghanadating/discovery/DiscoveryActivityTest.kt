/*
 * Tests that an admin can open the discovery grid from the account menu and open a user's profile
 * from it. Kwame signs up with a photo. Abla then signs up, is made an admin and stays logged in.
 * The test opens the discovery item of the account menu, finds Kwame's cell by its text, and taps
 * it. It then checks the started intent's target class and its `discoveryUser` extra without
 * building that screen.
 */
package com.fenranex.ghanadating.discovery

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.views.discovery.DiscoveryActivity
import com.fenranex.ghanadating.views.user.info.UserInfoActivity
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import com.parse.ParseTestAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The discovery grid an admin opens from the account menu. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryActivityTest {

    /**
     * Starts the shared backend once, before any test in this class runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    /**
     * Runs after every test, even a failed one, so Parse state does not carry into the next test.
     */
    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun adminOpensTheGridAndAUsersProfile() {
        // A name no earlier user has, so the cell found is this user's.
        val name = "Kwame" + System.nanoTime() % 1_000_000
        val kwame = AppRunner.signUp(name, "male")
        // Uploaded while Kwame is the logged-in user.
        AppRunner.uploadProfilePhoto()
        val kwameInfoId = AppRunner.infoId(kwame)
        val abla = AppRunner.signUp("Abla", "female")
        // Abla is the logged-in user, and her info object is saved with `isAdmin` set before the
        // menu opens.
        abla.getUserInfoAsync().blockingGet().apply { put("isAdmin", true) }.save()

        val menu = Robolectric.buildActivity(
            UserInfoActivity::class.java, Intent(RuntimeEnvironment.getApplication(), UserInfoActivity::class.java)
        ).setup().get()
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(menu).contains(menu.getString(R.string.discovery)) }
        AppRunner.click(menu.findViewById(R.id.recyclerView), menu.getString(R.string.discovery))
        val grid = AppRunner.follow(menu, 5_000) as DiscoveryActivity

        val cells = grid.findViewById<RecyclerView>(R.id.recyclerView)
        // A cell reads as the name followed by ", 30".
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(cells).contains("$name, 30") }
        AppRunner.click(cells, "$name, 30")
        // Only the started intent is checked: its class name and the `discoveryUser` extra must
        // carry Kwame's info id.
        val next = AppRunner.nextStarted(5_000)
        assertEquals(NewProfileActivity::class.java.name, next.component!!.className)
        assertEquals(kwameInfoId, next.getParcelableExtra<DiscoveryUser>("discoveryUser")!!.userInfoId)
    }
}
