// FacebookLoginVanilla keeps the step after the Graph request internal to the app module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenranex.ghanadating.login

import android.app.Activity
import android.telephony.TelephonyManager
import android.view.View
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginTestAccess
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.sharepreferences.UserSharePreferences
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.home.sections.HomeSectionsActivity
import com.fenranex.ghanadating.views.user.login.LoginActivity
import com.fenranex.ghanadating.views.user.login.facebook.FacebookLoginVanilla
import com.parse.ParseQuery
import com.parse.ParseTestAccess
import com.parse.ParseUser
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
import java.util.Date
import java.util.concurrent.Executors

/**
 * Sign in with Facebook. The Facebook SDK cannot log in here, so the test hands the app
 * the access token FacebookActivity would return. The app then asks the Graph API for the profile,
 * which has no network here; the rest of the app's own flow (Parse login with the token, the
 * profile from the cloud function, home) is driven with the profile Graph would answer.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookLoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun facebookTokenSignsInAndOpensHome() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setNetworkCountryIso("de")
        // Each Application start of earlier tests left a task of the SDK waiting for good on its
        // shared executor (Robolectric never answers its advertising-id service binding), so the
        // Graph request of this login gets threads of its own.
        FacebookSdk.setExecutor(Executors.newCachedThreadPool())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.allOptionsFacebookLoginButton).performClick()
        AppRunner.shownDialog().findViewById<View>(R.id.acceptButton).performClick()
        val facebook = shadowOf(login).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, facebook.intent.component!!.className)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

        val facebookId = "fb" + System.nanoTime()
        val token = AccessToken(
            "token-$facebookId", FacebookSdk.getApplicationId(), facebookId, listOf("public_profile", "email"),
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
            Date(System.currentTimeMillis() + 86_400_000L), Date(), null
        )
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, LoginTestAccess.tokenResult(facebook.intent, token))
        assertEquals(token, AccessToken.getCurrentAccessToken())

        // Graph's /me cannot be reached: the login ends with an error and the screen is usable again.
        AppRunner.idleUntil(30_000) {
            AppRunner.visibleTexts(login).contains(login.getString(R.string.an_error_has_occurred))
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(ParseUser.getCurrentUser())

        // With the profile Graph answers, the app logs in to Parse with the token.
        val facebookLogin = LoginActivity::class.java.getDeclaredField("facebookLogin")
            .apply { isAccessible = true }.get(login) as FacebookLoginVanilla
        val authData = mapOf(
            facebookLogin.userIdKey to token.userId,
            facebookLogin.accessTokenKey to token.token,
            facebookLogin.expirationDateKey to facebookLogin.dateFormat.format(token.expires),
            facebookLogin.lastRefreshDateKey to facebookLogin.dateFormat.format(token.lastRefresh),
            facebookLogin.permissionsKey to token.permissions.joinToString(",")
        )
        val picture = "https://graph.example/$facebookId/picture.jpg"
        facebookLogin.signInWithParse(
            authData, "$facebookId@example.com", "Kwame Mensah", "Kwame", "Mensah", "male", 21, picture, false
        )

        val main = AppRunner.follow(login, 20_000)
        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue(main.intent.getBooleanExtra(LoginActivity.CAME_FROM_LOGIN, false))
        assertEquals(HomeSectionsActivity::class.java, AppRunner.follow(main, 10_000).javaClass)

        val user = ParseQuery.getQuery(User::class.java).include(User.FIELD_PROFILE_PHOTO)
            .get(ParseUser.getCurrentUser().objectId)
        assertTrue(user.isLinked("facebook"))
        assertEquals("Kwame Mensah", user.displayName)
        assertEquals("male", user.gender)
        assertEquals("facebook", user.getString("signUpMethod"))
        assertEquals(picture, user.profilePhoto!!.thumbnailUrl)
        assertEquals(user.objectId, UserSharePreferences.currentUser.id())
        assertEquals(ParseUser.getCurrentUser().sessionToken, UserSharePreferences.currentUser.sessionToken)
    }
}
