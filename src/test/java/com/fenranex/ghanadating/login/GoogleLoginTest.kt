/*
 * Drives Google sign-in from LoginActivity with the sign-in answer built in the test.
 * signInWithGoogle returns a GoogleSignInAccount parsed from JSON, carrying an unsigned ID token
 * whose claims hold the id, name, e-mail and picture. One test follows the success path to home
 * and checks the linked User. The other two give an e-mail that another account already owns. They
 * check whether the Parse user is deleted when it is new, or kept when it is a returning one.
 */
package com.fenranex.ghanadating.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.fenranex.ghanadating.views.user.login.LoginActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.parse.ParseQuery
import com.parse.ParseTestAccess
import com.parse.ParseUser
import org.json.JSONArray
import org.json.JSONObject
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
import java.util.Base64

/**
 * Sign in with Google: from the account Google Sign-In hands back to the login screen, on
 * through Firebase Auth (its stand-in reads the ID token), the Parse login and the cloud profile.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleLoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** Taps "Log in with Google", accepts the terms and answers as Google Sign-In with this account. */
    private fun signInWithGoogle(googleId: String, name: String, email: String, picture: String): LoginActivity {
        // The network country is fixed to "de" before the login screen is built.
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setNetworkCountryIso("de")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.allOptionsGoogleLoginButton).performClick()
        // The terms dialog comes first, and only after it is accepted does the screen start the
        // sign-in request captured next.
        AppRunner.shownDialog().findViewById<View>(R.id.acceptButton).performClick()
        val signIn = shadowOf(login).nextStartedActivityForResult
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

        // An ID token is three base64url parts joined by dots, without '=' padding: a header, the
        // JSON claims and a signature part, which here is plain text.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val claims = JSONObject().put("sub", googleId).put("name", name).put("email", email).put("picture", picture)
        val idToken = encoder.encodeToString("""{"alg":"RS256"}""".toByteArray()) + "." +
            encoder.encodeToString(claims.toString().toByteArray()) + ".signature"
        // zaa parses this JSON into the account; expirationTime is in seconds, now plus 3600, so
        // the account is valid for one hour.
        val account = GoogleSignInAccount.zaa(
            JSONObject().put("id", googleId).put("tokenId", idToken).put("email", email).put("displayName", name)
                .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
                .put("obfuscatedIdentifier", googleId).put("grantedScopes", JSONArray()).toString()
        )
        // The account goes back under the extra googleSignInAccount as the RESULT_OK answer to the
        // captured request.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        return login
    }

    @Test
    fun googleAccountSignsInAndOpensHome() {
        // nanoTime keeps the Google id, and the e-mail built from it, unique across tests and
        // runs.
        val googleId = "g" + System.nanoTime()
        val login = signInWithGoogle(googleId, "Akosua Boateng", "$googleId@example.com", "https://lh3.example/$googleId/s96-c/photo.jpg")

        val main = AppRunner.follow(login, 20_000)
        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue(main.intent.getBooleanExtra(LoginActivity.CAME_FROM_LOGIN, false))
        assertEquals(HomeSectionsActivity::class.java, AppRunner.follow(main, 10_000).javaClass)

        val user = ParseQuery.getQuery(User::class.java).include(User.FIELD_PROFILE_PHOTO)
            .get(ParseUser.getCurrentUser().objectId)
        assertTrue(user.isLinked("google"))
        assertEquals("Akosua Boateng", user.displayName)
        assertEquals("$googleId@example.com", user.email)
        assertEquals("google", user.getString("signUpMethod"))
        // The stored URL has its size part rewritten, so s96-c in the claims becomes s800-c.
        assertEquals("https://lh3.example/$googleId/s800-c/photo.jpg", user.profilePhoto!!.thumbnailUrl)
    }

    @Test
    fun emailOfAnotherAccountIsRefused() {
        val other = AppRunner.signUp("Esi", "female")
        ParseUser.logOut()
        val googleId = "g" + System.nanoTime()
        val login = signInWithGoogle(googleId, "Esi Google", other.email, "https://lh3.example/$googleId/s96-c/photo.jpg")

        // The clash must show email_already_taken; after that the current user must be cleared and
        // no activity started.
        AppRunner.idleUntil(20_000) {
            AppRunner.visibleTexts(login).contains(login.getString(R.string.email_already_taken))
        }
        AppRunner.idleUntil(10_000) { ParseUser.getCurrentUser() == null }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // The Parse user the Google login had just made is gone: the same account makes a new one.
        val again = ParseUser.logInWithInBackground("google", mapOf("id" to googleId, "id_token" to "token"))
        again.waitForCompletion()
        assertTrue(again.result.isNew)
    }

    @Test
    fun returningAccountIsKeptWhenTheEmailIsTaken() {
        val googleId = "g" + System.nanoTime()
        // The Google-linked user is created beforehand, so the later sign-in is for a returning
        // account.
        val account = ParseUser.logInWithInBackground("google", mapOf("id" to googleId, "id_token" to "token"))
        account.waitForCompletion()
        val other = AppRunner.signUp("Yaa", "female")
        ParseUser.logOut()

        val login = signInWithGoogle(googleId, "Yaa Google", other.email, "https://lh3.example/$googleId/s96-c/photo.jpg")
        AppRunner.idleUntil(20_000) {
            AppRunner.visibleTexts(login).contains(login.getString(R.string.email_already_taken))
        }
        // This gives any late deletion a second and drains the main looper before the count.
        Thread.sleep(1_000)
        shadowOf(Looper.getMainLooper()).idle()
        // masterFind looks the user up by objectId; exactly one row means the returning user
        // survived the clash.
        assertEquals(1, AppRunner.masterFind("_User", JSONObject().put("objectId", account.result.objectId)).length())
    }
}
