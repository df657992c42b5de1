/*
 * Drives another user's profile: details and photos, the visit the backend records, block and
 * unblock through menu dialogs, opening a report, and how age is counted. menuYes taps a toolbar
 * item and confirms its dialog. menuShows reads whether an item is present and visible. Each test
 * builds NewProfileActivity with a discoveryUser extra. The message test adds
 * cameFromConversationsList only when it is given, and expects the message button only when that
 * extra is true.
 */
package com.fenranex.ghanadating.profile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.user.reports.report.ReportUserActivity
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** Another user's profile: details and photos, the visit recorded, block, report. */
@RunWith(RobolectricTestRunner::class)
class NewProfileActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** Taps a profile menu item and answers its yes/no dialog with yes. */
    private fun menuYes(screen: NewProfileActivity, itemId: Int) {
        // Runs the item's handler directly, then confirms the yes/no dialog it opened with the
        // positive button.
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(itemId, 0)
        (AppRunner.shownDialogOf(screen) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * False when the item is missing as well as when it is hidden.
     */
    private fun menuShows(screen: NewProfileActivity, itemId: Int) =
        screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(itemId)?.isVisible == true

    @Test
    fun profileShowsPhotosRecordsTheVisitBlocksAndReports() = runBlocking {
        val kojo = AppRunner.signUp("Kojo", "male")
        AppRunner.uploadProfilePhoto()
        val esi = AppRunner.signUp("Esi", "female")
        val kojoInfo = AppRunner.infoId(kojo)
        // As the swipe deck opens a card: the discovery user the backend gave it.
        val card = AppRunner.backendOf(esi).discoveryUser.discoveryUser(kojoInfo).toModel()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewProfileActivity::class.java)
            .putExtra("discoveryUser", card)
        val screen = Robolectric.buildActivity(NewProfileActivity::class.java, intent).setup().get()

        // 0 until the grid and its adapter exist.
        val photos = { screen.findViewById<RecyclerView>(R.id.profilePhotosRecyclerView)?.adapter?.itemCount ?: 0 }
        // The header joins name and age. The test expects 30 for a user made by signUp.
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).contains("Kojo, 30") && photos() == 1 }

        // The block item is only used once the menu has loaded with the user not yet blocked.
        AppRunner.idleUntil(15_000) { menuShows(screen, R.id.action_settings_block_user) }
        menuYes(screen, R.id.action_settings_block_user)
        // After a block the menu offers the unblock item in place of the block item. This is
        // checked before the server state.
        AppRunner.idleUntil(15_000) { menuShows(screen, R.id.action_settings_unlock_user) }
        assertTrue(AppRunner.backendOf(esi).block.isUserBlocked(kojoInfo))
        menuYes(screen, R.id.action_settings_unlock_user)
        AppRunner.idleUntil(15_000) { menuShows(screen, R.id.action_settings_block_user) }
        assertTrue(!AppRunner.backendOf(esi).block.isUserBlocked(kojoInfo))
        assertEquals(screen.getString(R.string.you_have_unlocked_to_this_user), ShadowToast.getTextOfLatestToast())

        AppRunner.click(screen.findViewById(R.id.recyclerView), screen.getString(R.string.report_user))
        val next = AppRunner.nextStarted(5_000)
        assertEquals(ReportUserActivity::class.java.name, next.component!!.className)
        assertEquals(kojoInfo, next.getStringExtra("userInfoId"))

        // Kojo sees Esi's visit.
        AppRunner.logIn(kojo)
        assertTrue(AppRunner.backendOf(kojo).profileVisit.profileVisits(0).any { it.discoveryUser.userInfoId == AppRunner.infoId(esi) })
    }

    @Test
    fun ageCountsTheBirthdayOnTheDayItself() {
        // blockingGet waits for the user's info object, which is changed locally below.
        val esi = AppRunner.signUp("Esi", "female").getUserInfoAsync().blockingGet()
        AppRunner.signUp("Kojo", "male")
        // Born on this day in a leap year while this year is not one, or, in a leap year, on
        // tomorrow's date in a year that is not: the two years number their days differently.
        val today = LocalDate.now()
        // Non-leap example: today 2023-03-01 is day 60, while 2000-03-01 is day 61, so counting by
        // day of year would give 22, not 23. Leap example: today 2024-03-01 gives born 2003-03-02,
        // and both dates are day 61, so counting by day would give 21, not 20.
        val (born, age) = if (today.isLeapYear) today.plusDays(1).minusYears(21) to 20 else today.withYear(2000) to today.year - 2000
        // Put on the info object that the DiscoveryUser below wraps, so the screen reads it from
        // the extra.
        esi.put("birthday", Date.from(born.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        // As the discovery grid opens a profile: NewProfileActivity.open(activity, userInfo).
        val intent = Intent(RuntimeEnvironment.getApplication(), NewProfileActivity::class.java)
            .putExtra("discoveryUser", DiscoveryUser(esi, -1, null, null))
        val screen = Robolectric.buildActivity(NewProfileActivity::class.java, intent).setup().get()
        // e.g. "Esi, 23" in the non-leap case above.
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).contains("Esi, $age") }
    }

    @Test
    fun messageButtonShowsOnlyFromConversationsAndOpensTheConversation() = runBlocking {
        val kojo = AppRunner.signUp("Kojo", "male")
        val esi = AppRunner.signUp("Esi", "female")
        val card = AppRunner.backendOf(esi).discoveryUser.discoveryUser(AppRunner.infoId(kojo)).toModel()
        // null leaves the extra out entirely, which differs from putting false.
        val open = { cameFromConversationsList: Boolean? ->
            val intent = Intent(RuntimeEnvironment.getApplication(), NewProfileActivity::class.java).putExtra("discoveryUser", card)
            cameFromConversationsList?.let { intent.putExtra("cameFromConversationsList", it) }
            Robolectric.buildActivity(NewProfileActivity::class.java, intent).setup().get()
        }

        val fromDeck = open(null)
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(fromDeck).contains("Kojo, 30") }
        // Opened without the extra, the message button stays GONE.
        assertEquals(View.GONE, fromDeck.findViewById<View>(R.id.fab).visibility)

        val fromConversations = open(true)
        AppRunner.idleUntil(15_000) { fromConversations.findViewById<View>(R.id.fab).visibility == View.VISIBLE }
        fromConversations.findViewById<View>(R.id.fab).performClick()
        // An interstitial may show first; the conversation opens once it is closed.
        runCatching { AppRunner.shownDialogOf(fromConversations) }.getOrNull()?.dismiss()
        val next = AppRunner.nextStarted(5_000)
        assertEquals(ConversationActivity::class.java.name, next.component!!.className)
        // The conversation must target the profile's owner.
        assertEquals(AppRunner.infoId(kojo), next.getStringExtra(ConversationActivity.PARAM_TARGET_USER_INFO_ID))
    }
}
