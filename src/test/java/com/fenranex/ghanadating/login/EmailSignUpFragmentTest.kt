/*
 * Walks through the whole e-mail sign-up tab of EmailLoginActivity. A gallery photo is fed back as
 * an activity result, then the name fields, e-mail, password, birthday and gender are filled in.
 * Create account, followed by the terms dialog, makes the account. The test then reads the new
 * User with its photo included, along with the matching UserInfo. It checks each stored field, the
 * age derived from the birthday and the photo size the app stored.
 */
package com.fenranex.ghanadating.login

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.user.login.email.EmailLoginActivity
import com.fenranex.ghanadating.views.user.login.email.fragments.EmailSignUpFragment
import com.parse.ParseQuery
import com.parse.ParseTestAccess
import com.parse.ParseUser
import org.joda.time.LocalDate
import org.joda.time.Years
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Sign up with e-mail and a first profile photo, on the second tab of the e-mail screen. */
@RunWith(RobolectricTestRunner::class)
class EmailSignUpFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun signUpWithPhotoOpensHome() {
        ParseUser.logOut()
        // The telephony shadow's network country is fixed to "de" before the screen is built.
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setNetworkCountryIso("de")
        val screen = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        // The sign-up fragment is already in the fragment manager after setup, and its view holds
        // every field used below.
        val fragment = screen.supportFragmentManager.fragments.first { it is EmailSignUpFragment }
        val form = fragment.requireView()

        // The photo, picked from the gallery through the media picker.
        form.findViewById<View>(R.id.profilePhotoRelativeLayout).performClick()
        // Tapping the photo area opens a chooser dialog; choosing the gallery label must start an
        // ACTION_GET_CONTENT request for a result.
        AppRunner.click(AppRunner.shownDialog(), screen.getString(R.string.label_gallery))
        val gallery = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // Clearing the started-activity queue means the later follow sees only what the sign-up
        // itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val photo = File.createTempFile("gallery", ".png")
        // This writes a real 1600×1200 PNG to disk; the stored original is expected at 800×600,
        // half of each side.
        ImageIO.write(BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", photo)
        // The file URI comes back as a RESULT_OK answer to the same request intent; the hidden
        // prompt confirms the fragment took it as the chosen photo.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertEquals(View.INVISIBLE, form.findViewById<View>(R.id.chooseProfilePhotoTextView).visibility)

        val email = "adwoa-${System.nanoTime()}@example.com"
        form.findViewById<EditText>(R.id.nameEditText).setText("Adwoa")
        form.findViewById<EditText>(R.id.lastNameEditText).setText("Owusu")
        form.findViewById<EditText>(R.id.emailEditText).setText(email)
        form.findViewById<EditText>(R.id.passwordEditText).setText("secret")
        form.findViewById<View>(R.id.birthdayButton).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 4 is May in DatePicker's zero-based months, so the birthday is 10 May 1995.
        picker.updateDate(1995, 4, 10)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<View>(R.id.femaleRadioButton).performClick()

        // The portal the sign-up needs is loaded when the form opens.
        val portal = EmailSignUpFragment::class.java.getDeclaredField("portal").apply { isAccessible = true }
        // The private field is read by reflection, waiting up to 10 s until it is set; Create
        // account is tapped only once it exists.
        AppRunner.idleUntil(10_000) { portal.get(fragment) != null }
        form.findViewById<View>(R.id.createAccountButton).performClick()
        // The terms dialog must be accepted before the account is made.
        AppRunner.shownDialog().findViewById<View>(R.id.acceptButton).performClick()

        // This is the longest wait in these tests, and follow must end on MainActivity.
        assertEquals(MainActivity::class.java, AppRunner.follow(screen, 60_000).javaClass)
        // include fetches the photo object together with the user, so its fields can be read
        // without another query.
        val user = ParseQuery.getQuery(User::class.java).include(User.FIELD_PROFILE_PHOTO)
            .get(ParseUser.getCurrentUser().objectId)
        assertEquals(email, user.username)
        assertEquals("Adwoa", user.displayName)
        assertEquals("Owusu", user.lastName)
        assertEquals("female", user.gender)
        // ageRangeMin must equal the age today: the whole years from 10 May 1995 up to the current
        // date.
        assertEquals(Years.yearsBetween(LocalDate(1995, 5, 10), LocalDate()).years, user.ageRangeMin)
        assertNotNull(user.profilePhoto!!.originalUrl)
        assertEquals(listOf(800, 600), listOf(user.profilePhoto!!.originalWidth, user.profilePhoto!!.originalHeight))
        val info = ParseQuery.getQuery(UserInfo::class.java).whereEqualTo(UserInfo.FIELD_USER, user).first
        assertEquals("female", info.gender)
    }
}
