/*
 * The test signs a user up, follows MainActivity to home, then presses back again and again until
 * the exit dialog holds its ad container. It checks that exactly one house-ad title shows in that
 * dialog and that clicking the exit container finishes home.
 */
package com.fenranex.ghanadating.ads

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.views.MainActivity
import com.parse.ParseTestAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Back on the home screen asks before leaving, with a house native ad in the question;
 * Exit closes the app's home.
 */
@RunWith(RobolectricTestRunner::class)
class ExitDialogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun backOnHomeAsksWithAHouseAdThenExits() {
        AppRunner.signUp("Kwaku", "male")
        val home = AppRunner.follow(Robolectric.buildActivity(MainActivity::class.java).setup().get(), 10_000)

        // Until its ad has come, back asks without one; the user cancels and tries again.
        var dialog: Dialog? = null
        AppRunner.idleUntil(15_000) {
            home.onBackPressed()
            dialog = ShadowDialog.getLatestDialog()
            // The dialog counts as the one with an ad only when R.id.exitContainer is in it;
            // dialog!! assumes each back press shows some dialog.
            val withAd = dialog!!.findViewById<View>(R.id.exitContainer) != null
            // Dismissing the dialog without an ad means the next back press opens a fresh one,
            // which getLatestDialog then returns.
            if (!withAd) dialog!!.dismiss()
            withAd
        }
        // texts takes every TextView, shown or hidden, unlike AppRunner.visibleTexts.
        val shown = texts(dialog!!.window!!.decorView)
        // Exactly one title: none means no ad arrived, and two would mean the ad is shown twice.
        assertEquals(1, shown.count { it in AdsTest.HOUSE_AD_TITLES })

        dialog!!.findViewById<View>(R.id.exitContainer).performClick()
        // Checked right after the click, without idling the looper.
        assertTrue(home.isFinishing)
    }
}
