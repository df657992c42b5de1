/*
 * Sets up a logged-in device: the user is kept in shared preferences, the installation is linked
 * to the user on the server, and one conversation is stored in Room. The first test logs out
 * through the account screen's confirm dialog. It checks that the current Parse user is gone, the
 * stored conversations are cleared, and the server installation has no user. It also checks that
 * MainActivity then goes to login, which saves the installation again, still without a user. The
 * second test checks that logout is still offered when the profile cannot be loaded. Room and the
 * installation save run on the io scheduler and block until they finish.
 */
package com.fenranex.ghanadating.login

import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.InstallationManager
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.ghanadating.models.sharepreferences.UserSharePreferences
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.user.account.AccountActivity
import com.fenranex.ghanadating.views.user.login.LoginActivity
import com.parse.ParseObject
import com.parse.ParseTestAccess
import com.parse.ParseUser
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Log out, from the account screen the settings open. */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /**
     * Room does not allow queries on the main thread by default, so the query runs on io and the
     * test blocks for its list.
     */
    private fun storedConversations() =
        Application.database.roomConversationDao().findSingle().subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Reads this device's Installation row from the server by its installation id, taking the
     * first result.
     */
    private fun serverInstallation() = AppRunner.masterFind(
        "Installation", JSONObject().put("objectId", InstallationSharePreferences.currentInstallation.id())
    ).getJSONObject(0)

    @Test
    fun logoutClearsTheDeviceAndOpensLogin() {
        val kojo = AppRunner.signUp("Kojo", "male")
        // As the e-mail login keeps the user and links the installation to them.
        UserSharePreferences.currentUser.setUserId(kojo.objectId)
        InstallationManager.saveAfterLogin().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(kojo.objectId, serverInstallation().getJSONObject("user").getString("objectId"))
        // A conversation kept on the device for the offline list.
        Completable.fromAction {
            // The nanoTime suffix gives each run a distinct conversation id.
            Application.database.roomConversationDao().insert(RoomConversation("c${System.nanoTime()}", "portal", Date()))
        }.subscribeOn(Schedulers.io()).blockingAwait()
        // Exactly one stored conversation, so the count after logout shows the clearing.
        assertEquals(1, storedConversations().size)

        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val logout = screen.getString(R.string.logout)
        // Waits for the logout entry to appear, which needs the account screen to finish loading.
        AppRunner.idleUntil(10_000) { AppRunner.visibleTexts(screen).contains(logout) }
        AppRunner.click(screen.window.decorView, logout)
        val dialog = AppRunner.shownDialog()
        assertTrue(AppRunner.visibleTexts(dialog).contains(screen.getString(R.string.would_you_like_to_logout)))
        // The confirm button has the same label as the menu entry, so the click searches only
        // inside the dialog.
        AppRunner.click(dialog, logout)

        // Logout moves on to MainActivity without the came-from-login flag.
        val main = AppRunner.follow(screen, 20_000)
        assertEquals(MainActivity::class.java, main.javaClass)
        assertFalse(main.intent.getBooleanExtra(LoginActivity.CAME_FROM_LOGIN, false))
        assertNull(ParseUser.getCurrentUser())
        // The conversation stored above must be gone from the device.
        assertEquals(0, storedConversations().size)
        val loggedOut = serverInstallation()
        // Logout saves the installation with its user removed.
        assertFalse(loggedOut.has("user"))

        // The restart on the login screen saves the installation again, still without a user.
        assertEquals(LoginActivity::class.java, AppRunner.follow(main, 10_000).javaClass)
        // A changed updatedAt shows that a second save happened after logout.
        AppRunner.idleUntil(10_000) { serverInstallation().getString("updatedAt") != loggedOut.getString("updatedAt") }
        // That second save must not link a user again.
        assertFalse(serverInstallation().has("user"))
    }

    @Test
    fun logoutIsOfferedWhenTheProfileCannotBeLoaded() {
        // Signed up, but the sign-up stopped before the profile was made: no UserInfo to load.
        ParseObject.create(User::class.java).apply { username = "yaw-${System.nanoTime()}"; setPassword("secret") }.signUp()
        // With no UserInfo, the account screen must still show logout, so the user can get out of
        // a broken account.
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        AppRunner.idleUntil(10_000) { AppRunner.visibleTexts(screen).contains(screen.getString(R.string.logout)) }
    }
}
