/*
 * Checks that editing profile details saves both a typed value and one chosen from a list. edit()
 * taps a row's edit button and returns the dialog that opens. firstEditText finds the text field
 * inside that dialog. The test types an occupation and confirms, picks the first marital status,
 * then checks the values on screen and, by polling, on the server.
 */
package com.fenranex.ghanadating.profile

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.views.user.myprofile.MyProfileActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Editing my profile details: a typed detail and a chosen one are saved and shown. */
@RunWith(RobolectricTestRunner::class)
class MyProfileActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /**
     * Taps the edit button inside the given row and returns the dialog it opens. The cast to
     * android.app.AlertDialog throws if the screen shows a different dialog type.
     */
    private fun edit(screen: MyProfileActivity, row: Int): AlertDialog {
        screen.findViewById<View>(row).findViewById<View>(R.id.editButton).performClick()
        return AppRunner.shownDialogOf(screen) as AlertDialog
    }

    /**
     * Depth-first search that returns the first EditText in child-index order, or null when the
     * tree has none.
     */
    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun occupationAndMaritalStatusAreSaved() = runBlocking {
        val abla = AppRunner.signUp("Abla", "female")
        val screen = Robolectric.buildActivity(
            MyProfileActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MyProfileActivity::class.java)
        ).setup().get()
        AppRunner.idleUntil(15_000) { screen.findViewById<View>(R.id.itemsContainer).visibility == View.VISIBLE }

        val occupation = edit(screen, R.id.occupationItem)
        // The dialog's window is non-null once it is shown, so its decor view holds the text
        // field.
        firstEditText(occupation.window!!.decorView)!!.setText("Teacher")
        occupation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Item 0 is the option the test expects to be shown as "single" and stored as "single".
        shadowOf(edit(screen, R.id.maritalStatusItem)).clickOnItem(0)

        // The screen must show both values at once, while the server check below waits for the
        // save.
        val shown = AppRunner.visibleTexts(screen.findViewById<View>(R.id.itemsContainer))
        assertTrue(shown.containsAll(listOf("Teacher", screen.getString(R.string.single))))
        AppRunner.idleUntil(15_000) {
            runBlocking {
                val me = AppRunner.backendOf(abla).discoveryUser.myDiscoveryUser()
                me.occupation == "Teacher" && me.maritalStatus == "single"
            }
        }
    }
}
