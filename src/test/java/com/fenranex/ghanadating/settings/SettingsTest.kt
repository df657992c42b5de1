/*
 * Robolectric tests that drive the settings screens against a backend started once for the class,
 * and check each action through the server's copy of the user or through the next intent started.
 * Each test signs up a fresh user, builds a screen, waits with idleUntil for its text to show,
 * then clicks rows by their visible text. Changes are checked by polling the server record until a
 * flag differs from the value read before the click. After each test, ParseTestAccess.destroy
 * resets Parse's static state so the next test starts fresh.
 */
package com.fenranex.ghanadating.settings

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.SocketDataSource
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.user.settings.LanguageSettingsActivity
import com.fenranex.ghanadating.views.user.settings.LegalSettingsActivity
import com.fenranex.ghanadating.views.user.settings.NotificationsSettingsActivity
import com.fenranex.ghanadating.views.user.settings.SettingsActivity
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

/**
 * The settings screens: the hub with the admin's switches, notification settings,
 * the language (portal) choice and the legal pages.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    companion object {
        /**
         * JUnit needs a static method for BeforeClass, hence JvmStatic in the companion; the
         * backend is shared by every test here.
         */
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /**
     * Builds the hub through its whole lifecycle, then waits up to 10 seconds for the General
     * header, so rows exist before any test clicks one.
     */
    private fun settings(): SettingsActivity {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppRunner.idleUntil(10_000) { screen.getString(R.string.general) in AppRunner.visibleTexts(screen) }
        return screen
    }

    @Test
    fun adminSwitchesLastActiveAndPremium() {
        val admin = AppRunner.signUp("Kwabena", "male")
        AppRunner.makeAdmin(admin)
        // The current value is read first, so the check holds whichever way the switch starts.
        val showLastActive = AppRunner.serverUserInfo(admin).optBoolean("settingsShowLastActiveAt")

        val screen = settings()
        AppRunner.click(screen.window.decorView, screen.getString(R.string.show_my_last_connection))
        AppRunner.click(screen.window.decorView, screen.getString(R.string.premium))
        // Both server flags are re-read on each poll until the last-active setting has flipped and
        // isPremium is true.
        AppRunner.idleUntil(10_000) {
            AppRunner.serverUserInfo(admin).optBoolean("settingsShowLastActiveAt") != showLastActive &&
                AppRunner.serverUserInfo(admin).optBoolean("isPremium")
        }
    }

    @Test
    fun userWithoutAdminSwitchesPrivateMessageNotifications() {
        val user = AppRunner.signUp("Afua", "female")
        val before = AppRunner.serverUserInfo(user).optBoolean("settingsNotificationPrivateMessage")

        val screen = settings()
        val texts = AppRunner.visibleTexts(screen)
        // A user who is not an admin sees neither the Premium row nor the Language row.
        assertFalse(screen.getString(R.string.premium) in texts || screen.getString(R.string.language) in texts)
        AppRunner.click(screen.window.decorView, screen.getString(R.string.notifications))
        val notifications = AppRunner.follow(screen, 10_000) as NotificationsSettingsActivity
        val rows = notifications.findViewById<RecyclerView>(R.id.content_notifications_settings_recycler_view)
        // Waits for more than five rows so that position 5 exists, then scrolls there so the
        // private-messages row is bound and can be found by its text.
        AppRunner.idleUntil(10_000) { rows.adapter!!.itemCount > 5 }
        rows.scrollToPosition(5)
        AppRunner.idleUntil(10_000) { notifications.getString(R.string.private_messages) in AppRunner.visibleTexts(notifications) }
        AppRunner.click(notifications.window.decorView, notifications.getString(R.string.private_messages))
        AppRunner.idleUntil(10_000) { AppRunner.serverUserInfo(user).optBoolean("settingsNotificationPrivateMessage") != before }
    }

    @Test
    fun choosingSpanishMovesTheAppToTheSpanishPortalAndRestartsIt() {
        val yaa = AppRunner.signUp("Yaa", "female")
        AppRunner.makeAdmin(yaa)

        val screen = settings()
        // Position 6 is scrolled into view first so the Language row is bound before it is clicked
        // by text.
        screen.findViewById<RecyclerView>(R.id.settings_recycler_view).scrollToPosition(6)
        AppRunner.click(screen.window.decorView, screen.getString(R.string.language))
        val languages = AppRunner.follow(screen, 10_000) as LanguageSettingsActivity
        AppRunner.idleUntil(10_000) { languages.getString(R.string.spanish) in AppRunner.visibleTexts(languages) }
        AppRunner.click(languages.window.decorView, languages.getString(R.string.spanish))
        // The language change only goes ahead once the dialog's Change button is pressed.
        AppRunner.click(AppRunner.shownDialog(), languages.getString(R.string.change))

        // The restart shows up as the next started intent, which targets MainActivity.
        assertEquals(MainActivity::class.java.name, AppRunner.nextStarted(10_000).component!!.className)
        assertEquals("es", Application.instance.getPortalAsync().blockingGet().language.code)
        // The installation's stored portalId must match the portal the app now holds.
        assertEquals(Application.instance.getPortalAsync().blockingGet().objectId,
            InstallationSharePreferences.currentInstallation.portalId)
        // The socket is opened anew for the user.
        AppRunner.idleUntil(10_000) { AppRunner.serverUserInfo(yaa).optBoolean("isOnline") }
        // The socket opened for this user is closed here, so it does not outlive the test.
        SocketDataSource.instance.forceDisconnect()
    }

    @Test
    fun legalRowsOpenTheTermsAndThePrivacyPolicy() {
        AppRunner.signUp("Kofi", "male")

        val screen = Robolectric.buildActivity(LegalSettingsActivity::class.java).setup().get()
        AppRunner.idleUntil(10_000) { screen.getString(R.string.terms_of_service) in AppRunner.visibleTexts(screen) }
        AppRunner.click(screen.window.decorView, screen.getString(R.string.terms_of_service))
        // nextStarted returns intents in start order, so the terms link is taken before the
        // privacy row is clicked.
        val terms = AppRunner.nextStarted(5_000)
        AppRunner.click(screen.window.decorView, screen.getString(R.string.privacy_policy))
        val policy = AppRunner.nextStarted(5_000)
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(Uri.parse("https://app.example/web/rules/terms"), terms.data)
        assertEquals(Uri.parse("https://app.example/web/rules/policies"), policy.data)
        assertTrue(policy.action == Intent.ACTION_VIEW)
    }
}
