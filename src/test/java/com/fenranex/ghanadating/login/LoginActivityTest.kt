/*
 * Drives LoginActivity under Robolectric against a backend started once for the class. The tests
 * check the disclaimer's two links, the more-options sheet that leads to email login, the sheet
 * closing after the activity is recreated, and whether Google sign-in asks for consent first
 * depending on where the device appears to be. placeDevice changes the shadow telephony's
 * countries and the JVM default time zone. tearDown must therefore restore the zone saved in
 * timeZone and destroy the Parse state, or later tests in the same JVM would start from a European
 * placement.
 */
package com.fenranex.ghanadating.login

import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.views.user.login.LoginActivity
import com.fenranex.ghanadating.views.user.login.email.EmailLoginActivity
import com.parse.ParseTestAccess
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

/** The login screen and the consent it asks for where EU law applies. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    /**
     * Read when the test instance is built, before a test changes the default. JUnit builds a
     * fresh instance for each test, so this is the zone in effect just before that test.
     */
    private val timeZone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(timeZone)
        ParseTestAccess.destroy()
    }

    /** Where the device is, as EUHelper reads it: the mobile network, the SIM and the time zone. */
    private fun placeDevice(country: String, zone: String) {
        // The phone type, network country, SIM country and time zone are all set together, so
        // whichever of these signals the check reads, they agree on one place.
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM)
        shadowOf(telephony).setNetworkCountryIso(country)
        shadowOf(telephony).setSimCountryIso(country)
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
    }

    @Test
    fun disclaimerLinksAndMoreOptionsLeadToEmailLogin() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        // The text is cast to Spanned because the links are URLSpans inside it. toString() drops
        // the spans for the wording check, and the URLs are compared as a set, so their order does
        // not matter.
        val disclaimer = login.findViewById<TextView>(R.id.loginDisclaimerTextView).text as Spanned
        assertEquals("By continuing you agree to our Terms of Service and Privacy Policy.", disclaimer.toString())
        assertEquals(
            setOf("https://dating.example/web/rules/terms", "https://dating.example/web/rules/policies"),
            disclaimer.getSpans(0, disclaimer.length, URLSpan::class.java).map { it.url }.toSet()
        )

        login.findViewById<View>(R.id.more_options_button_relative_layout).performClick()
        // The sheet must offer exactly the Google and email options, in that order.
        val sheet = AppRunner.shownDialog()
        assertEquals(
            listOf(login.getString(R.string.login_with_google), login.getString(R.string.login_with_email)),
            AppRunner.visibleTexts(sheet)
        )
        AppRunner.click(sheet, login.getString(R.string.login_with_email))
        // Picking an option dismisses the sheet before the email login screen is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(EmailLoginActivity::class.java.name, AppRunner.nextStarted(5_000).component!!.className)
    }

    @Test
    fun moreOptionsSheetRecreatedByTheSystemCloses() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.more_options_button_relative_layout).performClick()
        AppRunner.shownDialog()
        // A rotation: the sheet comes back without its options and callback.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun signInWaitsForConsentOnlyInTheEu() {
        // The request code the Google sign-in intent is started with, read back from the shadow's
        // next for-result intent.
        val googleRequestCode = 15010
        // getShownDialogs keeps dialogs after they are dismissed. This count therefore grows with
        // each consent prompt and never drops, which is why later checks expect 2, not 1.
        fun consentDialogsShown() = ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.acceptButton) != null }

        // Outside the EU, Google sign-in starts at once.
        placeDevice("gh", "Africa/Accra")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val google = login.findViewById<View>(R.id.allOptionsGoogleLoginButton)
        google.performClick()
        assertEquals(0, consentDialogsShown())
        // Reading nextStartedActivityForResult takes the intent off the shadow's queue. The null
        // check further down therefore only sees requests made after this one.
        assertEquals(googleRequestCode, shadowOf(login).nextStartedActivityForResult.requestCode)

        // In the EU it waits for the terms and policy to be accepted.
        placeDevice("de", "Europe/Berlin")
        google.performClick()
        val dialog = AppRunner.shownDialog()
        assertTrue(AppRunner.visibleTexts(dialog).containsAll(listOf(
            login.getString(R.string.terms_of_service), login.getString(R.string.privacy_policy))))
        dialog.findViewById<View>(R.id.cancelButton).performClick()
        assertFalse(dialog.isShown)
        // Cancelling must not start sign-in.
        assertNull(shadowOf(login).nextStartedActivityForResult)

        google.performClick()
        // 2 counts the cancelled prompt plus this new one.
        assertEquals(2, consentDialogsShown())
        AppRunner.shownDialog().findViewById<View>(R.id.acceptButton).performClick()
        assertEquals(googleRequestCode, shadowOf(login).nextStartedActivityForResult.requestCode)

        // Accepted once, it is not asked again.
        google.performClick()
        // Still 2: no third prompt is shown, and sign-in starts at once.
        assertEquals(2, consentDialogsShown())
        assertEquals(googleRequestCode, shadowOf(login).nextStartedActivityForResult.requestCode)
    }
}
