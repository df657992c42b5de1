/*
 * Exercises the reporting and admin screens against the running backend. Each test signs up the
 * users it needs, opens a screen with start and drives its views. It then reads the saved rows
 * back with master-key queries through reportsAbout or masterFind, polling because the app saves
 * in the background. The admin tests go through makeAdmin, the account hub, the reports list, a
 * profile's toolbar menu and the banned users list. uniqueName keeps names and bodies distinct, so
 * queries and visible-text checks do not match rows left by other runs.
 */
package com.fenranex.ghanadating.report

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.base.cloud.DiscoveryController
import com.fenranex.ghanadating.models.Report
import com.fenranex.ghanadating.views.feedback.send.SendFeedbackActivity
import com.fenranex.ghanadating.views.report.CreateConversationComplaintReportActivity
import com.fenranex.ghanadating.views.report.CreateUserProfilePhotoComplaintReportActivity
import com.fenranex.ghanadating.views.user.banned.BannedUsersListActivity
import com.fenranex.ghanadating.views.user.info.UserInfoActivity
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
import com.fenranex.ghanadating.views.user.reports.list.ReportsListActivity
import com.fenranex.ghanadating.views.user.reports.report.ReportUserActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.Shadows.shadowOf

/**
 * Reports and the admin's tools: reporting a user, a conversation or a profile photo, sending
 * feedback, the reports list, bans and the banned users list.
 */
@RunWith(RobolectricTestRunner::class)
class ReportTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /**
     * Appends the last six digits of nanoTime; for example, 123456789 % 1_000_000 is 456789, so
     * "Ama" becomes "Ama456789".
     */
    private fun uniqueName(name: String) = name + System.nanoTime() % 1_000_000

    /**
     * Builds the JSON form of a Parse pointer, used to match pointer columns in where clauses.
     */
    private fun pointer(className: String, id: String) =
        JSONObject().put("__type", "Pointer").put("className", className).put("objectId", id)

    /** The Report rows about the target, once the app's background save has reached the server. */
    private fun reportsAbout(targetInfoId: String): JSONArray {
        // Matches on the target's info pointer alone, so each test reports a freshly signed-up
        // target to get only its own rows.
        val where = JSONObject().put("targetUserInfo", pointer("UserInfo", targetInfoId))
        // Polls until a row exists and then queries once more for the array it returns.
        AppRunner.idleUntil(15_000) { AppRunner.masterFind("Report", where).length() > 0 }
        return AppRunner.masterFind("Report", where)
    }

    private fun <T : Activity> start(intent: Intent, type: Class<T>): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** The logged-in user's GraphQL client in the app, rebuilt with the new session as the login does. */
    private fun appBackend() = ConversationController.backendManager.backend(true)

    @Test
    fun reportUserNeedsAReasonOrCommentAndSavesTheComplaint() {
        val targetInfoId = AppRunner.infoId(AppRunner.signUp("Efua", "female"))
        AppRunner.signUp("Kweku", "male")
        // Installed apps hold the normal permissions they declare; saveEventually checks this one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)

        val screen = start(Intent().putExtra("userInfoId", targetInfoId), ReportUserActivity::class.java)
        // Waiting for the target to load means the first click is refused for lacking a reason or
        // comment, and not for lacking the target.
        AppRunner.idleUntil(10_000) { screen.userInfo != null }
        screen.findViewById<View>(R.id.sendButtonRelativeLayout).performClick()
        // With neither a reason nor a comment, sending keeps the screen open.
        assertFalse(screen.isFinishing)

        screen.findViewById<View>(R.id.spamRadioButton).performClick()
        // The spaces around the text are deliberate: the saved body checked below must come back
        // trimmed.
        screen.findViewById<EditText>(R.id.bodyEditText).setText(" Sends links ")
        screen.findViewById<View>(R.id.sendButtonRelativeLayout).performClick()
        // The screen closes once the report is queued.
        AppRunner.idleUntil(10_000) { screen.isFinishing }

        val report = reportsAbout(targetInfoId).getJSONObject(0)
        assertEquals("userComplaint", report.getString("type"))
        assertEquals("spam", report.getString("reason"))
        assertEquals("Sends links", report.getString("body"))
        // Only the presence of portal, language and the target user pointer is checked, since
        // their values come from the app's settings and session.
        assertTrue(report.has("portal") && report.has("language") && report.has("targetUser"))
    }

    @Test
    fun reportConversationSendsTheChosenReason() = runBlocking {
        val targetInfoId = AppRunner.infoId(AppRunner.signUp("Esi", "female"))
        AppRunner.signUp("Kofi", "male")
        // The conversation is created through a fresh backend client with the reporter's session
        // before the screen opens, so the report can point at an existing conversation.
        val conversationId = BackendManager().backend(true).conversation.createConversation(targetInfoId).id
        appBackend()

        val screen = start(Intent().putExtra("targetUserInfoId", targetInfoId).putExtra("conversationId", conversationId),
            CreateConversationComplaintReportActivity::class.java)
        // Clicking the reason row is all it takes; the test presses no send button before reading
        // the report back.
        AppRunner.click(screen.window.decorView, screen.getString(R.string.report_its_pornography))

        val report = reportsAbout(targetInfoId).getJSONObject(0)
        assertEquals("conversationComplaint", report.getString("type"))
        // This reason is stored as an upper-case constant, unlike the lower-case reason of the
        // user complaint.
        assertEquals("ITS_PORNOGRAPHY", report.getString("reason"))
        assertEquals(conversationId, report.getJSONObject("conversation").getString("objectId"))
    }

    @Test
    fun reportPhotoWithOtherProblemSendsTheWrittenText() {
        val target = AppRunner.signUp("Abena", "female")
        AppRunner.uploadProfilePhoto()
        val targetInfoId = AppRunner.infoId(target)
        AppRunner.signUp("Yaw", "male")
        appBackend()
        // The reported photo is the one discovery returns as the target's profile photo, which
        // exists because of the upload above.
        val photoId = DiscoveryController.get(targetInfoId).blockingGet().profilePhotoId

        val screen = start(Intent().putExtra("targetUserInfoId", targetInfoId).putExtra("photoId", photoId),
            CreateUserProfilePhotoComplaintReportActivity::class.java)
        // Scrolls to row 5 so the other-problem row is laid out and the click by text can find it.
        screen.findViewById<RecyclerView>(R.id.report_recycler_view).scrollToPosition(5)
        AppRunner.click(screen.window.decorView, screen.getString(R.string.other_problem))
        // Choosing the other problem opens a dialog for free text; the report is sent from the
        // dialog's button and carries that text as its body.
        val dialog = AppRunner.shownDialog()
        dialog.findViewById<EditText>(R.id.body_edit_text).setText("Not her photo")
        AppRunner.click(dialog, screen.getString(R.string.send_report))

        val report = reportsAbout(targetInfoId).getJSONObject(0)
        assertEquals("userProfilePhotoComplaint", report.getString("type"))
        assertEquals("OTHER_PROBLEM", report.getString("reason"))
        assertEquals("Not her photo", report.getString("body"))
        assertEquals(photoId, report.getJSONObject("photo").getString("objectId"))
    }

    @Test
    fun sendFeedbackSavesTheReasonAndComment() {
        AppRunner.signUp("Akosua", "female")
        val body = uniqueName("Great app ")

        val screen = start(Intent(), SendFeedbackActivity::class.java)
        screen.findViewById<View>(R.id.likeAppCheckBox).performClick()
        screen.findViewById<EditText>(R.id.bodyEditText).setText(body)
        screen.findViewById<View>(R.id.sendButtonRelativeLayout).performClick()
        // Unlike the user report, this screen closes right on send, before the save reaches the
        // server.
        assertTrue(screen.isFinishing)

        // The unique body picks this feedback out from every other feedback row on the backend.
        val where = JSONObject().put("type", "feedback").put("body", body)
        AppRunner.idleUntil(15_000) { AppRunner.masterFind("Report", where).length() > 0 }
        assertEquals("likeApp", AppRunner.masterFind("Report", where).getJSONObject(0).getString("reason"))
    }

    @Test
    fun adminReadsUserComplaintsAndFeedbackInTheReportsList() {
        val targetName = uniqueName("Ama")
        val target = AppRunner.signUp(targetName, "female").getUserInfoAsync(true).blockingGet()
        val feedback = uniqueName("Too many ads ")
        val admin = AppRunner.signUp("Nana", "male")
        AppRunner.makeAdmin(admin)
        // A complaint and a feedback, as the report and feedback screens save them.
        val portal = Application.instance.getPortalAsync().blockingGet()
        val language = Application.instance.getLanguageAsync().blockingGet()
        // The complaint and the feedback are saved directly with the admin's session, so the list
        // has one row of each type to show.
        Report().apply { initUserComplaint(portal, language, target, target.user, "wrongSex", "") }.save()
        Report().apply { initFeedback(portal, language, "hardToUse", feedback) }.save()

        val account = start(Intent(), UserInfoActivity::class.java)
        // The reports row shows only for admins, so the click waits until the hub displays it.
        AppRunner.idleUntil(10_000) { account.getString(R.string.reports) in AppRunner.visibleTexts(account) }
        AppRunner.click(account.window.decorView, account.getString(R.string.reports))
        val reports = AppRunner.follow(account, 10_000) as ReportsListActivity
        AppRunner.idleUntil(15_000) { targetName in AppRunner.visibleTexts(reports) }

        // Spinner position 1 switches the list to feedback: the feedback must appear and the
        // complaint's target name must disappear.
        reports.findViewById<AppCompatSpinner>(R.id.chooseTypeSpinner).setSelection(1)
        AppRunner.idleUntil(15_000) { feedback in AppRunner.visibleTexts(reports) }
        assertFalse(targetName in AppRunner.visibleTexts(reports))
    }

    @Test
    fun adminBansFromTheProfileAndLiftsTheSuperBanInTheBannedList() = runBlocking {
        val targetName = uniqueName("Kojo")
        val target = AppRunner.signUp(targetName, "male")
        AppRunner.uploadProfilePhoto()
        val targetInfoId = AppRunner.infoId(target)
        AppRunner.makeAdmin(AppRunner.signUp("Adjoa", "female"))
        val backend = appBackend()
        // Matches the target's Banned rows that have any portal set; the super ban is checked
        // separately through isUserBanned.
        val portalBans = JSONObject().put("user", pointer("_User", target.objectId))
            .put("portal", JSONObject().put("\$exists", true))

        val discoveryUser = DiscoveryController.get(targetInfoId).blockingGet()
        val profile = start(Intent().putExtra("discoveryUser", discoveryUser), NewProfileActivity::class.java)
        val menu = profile.findViewById<Toolbar>(R.id.toolbar).menu
        val shown = { id: Int -> menu.findItem(id)?.isVisible == true }
        // The menu shows the ban actions asynchronously, so both are awaited before either is
        // used.
        AppRunner.idleUntil(10_000) { shown(R.id.action_settings_ban_user) && shown(R.id.action_settings_create_super_ban) }
        menu.performIdentifierAction(R.id.action_settings_ban_user, 0)
        // Exactly one portal ban row must exist after the first ban.
        AppRunner.idleUntil(10_000) { AppRunner.masterFind("Banned", portalBans).length() == 1 }
        menu.performIdentifierAction(R.id.action_settings_create_super_ban, 0)
        // The super ban is confirmed when the menu offers the remove action, then checked again
        // through the backend client.
        AppRunner.idleUntil(10_000) { shown(R.id.action_settings_remove_super_user_ban) }
        assertTrue(backend.ban.isUserBanned(target.objectId))

        val list = start(Intent(), BannedUsersListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.banned_users_list_recycler_view)
        // Only laid-out children of the recycler view are searched, by display name, so this
        // returns null once the target's row is gone.
        val row = { (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.display_name_text_view).text == targetName } }
        // The list loads from the server, so the wait here allows up to 30 seconds.
        AppRunner.idleUntil(30_000) { row() != null }
        row()!!.findViewById<View>(R.id.unlock_relative_layout).performClick()
        // Lifting the ban has to be confirmed in a dialog with its yes button.
        AppRunner.click(AppRunner.shownDialog(), list.getString(android.R.string.yes))
        AppRunner.idleUntil(10_000) { row() == null }
        assertFalse(backend.ban.isUserBanned(target.objectId))

        // The profile's DiscoveryUser never says "banned" (the GraphQL profile has no such field),
        // so the menu keeps offering the portal ban; a second ban lifts it (the cloud function
        // toggles).
        menu.performIdentifierAction(R.id.action_settings_ban_user, 0)
        // Zero rows confirms the second ban removed the existing row instead of adding another.
        AppRunner.idleUntil(10_000) { AppRunner.masterFind("Banned", portalBans).length() == 0 }
    }
}
