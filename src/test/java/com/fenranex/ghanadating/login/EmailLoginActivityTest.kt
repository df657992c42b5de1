/*
 * Exercises e-mail sign-in on EmailLoginActivity against the class-wide backend. Each test makes
 * its account first, logs out, then fills in the sign-in fragment through signIn and follows the
 * activities that get started. A successful sign-in must end on home, with the Parse session
 * copied into UserSharePreferences. A malformed address or a wrong password must leave nobody
 * signed in. An account that has no UserInfo must get one during sign-in.
 */
package com.fenranex.ghanadating.login

import android.view.View
import android.widget.EditText
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.models.sharepreferences.UserSharePreferences
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.fenranex.ghanadating.views.user.login.LoginActivity
import com.fenranex.ghanadating.views.user.login.email.EmailLoginActivity
import com.fenranex.ghanadating.views.user.login.email.fragments.EmailLoginFragment
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseTestAccess
import com.parse.ParseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign in with e-mail, on the first tab of the e-mail screen the login screen opens. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** Opens the e-mail screen, types into the sign-in tab and taps "Sign in". */
    private fun signIn(email: String, password: String): EmailLoginActivity {
        // setup() takes the activity to resumed, so its fragments exist; first throws if no
        // EmailLoginFragment was added.
        val screen = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        val form = screen.supportFragmentManager.fragments.first { it is EmailLoginFragment }.requireView()
        form.findViewById<EditText>(R.id.emailEditText).setText(email)
        form.findViewById<EditText>(R.id.passwordEditText).setText(password)
        form.findViewById<View>(R.id.signInButton).performClick()
        return screen
    }

    @Test
    fun signInOpensHome() {
        val user = AppRunner.signUp("Yaw", "male")
        ParseUser.logOut()

        // The spaces around the address check that it still signs in; the password follows the
        // pattern the test expects AppRunner.signUp to have used.
        val screen = signIn(" ${user.email} ", "secret-${user.email}")
        val main = AppRunner.follow(screen, 20_000)
        assertEquals(MainActivity::class.java, main.javaClass)
        // The MainActivity that gets started must carry CAME_FROM_LOGIN as true before it goes on
        // to home.
        assertTrue(main.intent.getBooleanExtra(LoginActivity.CAME_FROM_LOGIN, false))
        assertEquals(HomeSectionsActivity::class.java, AppRunner.follow(main, 10_000).javaClass)

        assertEquals(user.objectId, ParseUser.getCurrentUser().objectId)
        // The stored current user must match the Parse session in both id and session token.
        assertEquals(user.objectId, UserSharePreferences.currentUser.id())
        assertEquals(ParseUser.getCurrentUser().sessionToken, UserSharePreferences.currentUser.sessionToken)
    }

    @Test
    fun badEmailOrPasswordIsRefused() {
        val user = AppRunner.signUp("Ama", "female")
        ParseUser.logOut()

        // An address without '@' must be refused; its message is checked without any waiting.
        var screen = signIn("ama.example.com", "secret")
        assertTrue(AppRunner.visibleTexts(screen).contains(screen.getString(R.string.invalid_email)))

        screen = signIn(user.email, "wrong-password")
        // A wrong password needs the server's answer, hence the poll of up to 20 s; afterwards no
        // user is current and no activity was started.
        AppRunner.idleUntil(20_000) { AppRunner.visibleTexts(screen).contains(screen.getString(R.string.wrong_credentials)) }
        assertNull(ParseUser.getCurrentUser())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun accountWithoutProfileGetsOneOnSignIn() {
        // An account whose profile was never made (the cloud call after sign-up did not run).
        val email = "kofi-${System.nanoTime()}@example.com"
        // The account is created straight through the Parse SDK, so no UserInfo row exists for it
        // before sign-in.
        val account = ParseObject.create(User::class.java)
        account.username = email
        account.password = "secret"
        account.email = email
        account.signUp()
        ParseUser.logOut()

        val screen = signIn(email, "secret")
        assertEquals(MainActivity::class.java, AppRunner.follow(screen, 20_000).javaClass)
        // getFirst throws when nothing matches, so this line alone fails the test if sign-in made
        // no profile.
        val info = ParseQuery.getQuery(UserInfo::class.java).whereEqualTo(UserInfo.FIELD_USER, account).first
        assertEquals(account.objectId, info.user.objectId)
    }
}
