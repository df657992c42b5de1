package com.fenranex.ghanadating.ads

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.base.ads.InterstitialAd
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.followers.my.MyFollowersListActivity
import com.parse.ParseTestAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Ad slots try the portal's networks in order; AdMob has no fill here, so the house ads
 * fill them: the discovery deck's native ad on the home screen, the banner of a list screen and
 * the deck's interstitial. A premium user gets none.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    companion object {
        /** The house ads the backend stand-in is seeded with. */
        val HOUSE_AD_TITLES = setOf("Word Garden", "Pocket Recipes", "City Events")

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

    private fun houseAdsShown(activity: Activity) = AppRunner.visibleTexts(activity).filter { it in HOUSE_AD_TITLES }

    private fun openScreens(): List<Activity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = AppRunner.follow(main, 10_000)
        val followers = Robolectric.buildActivity(
            MyFollowersListActivity::class.java, Intent(home, MyFollowersListActivity::class.java)
        ).setup().get()
        return listOf(home, followers)
    }

    @Test
    fun houseAdsFillTheNativeAndBannerSlots() {
        AppRunner.signUp("Yaa", "female")
        val (home, followers) = openScreens()

        AppRunner.idleUntil(15_000) { houseAdsShown(home).size == 1 && houseAdsShown(followers).size == 1 }
    }

    @Test
    fun interstitialFallsBackToTheHouseAd() {
        AppRunner.signUp("Kwame", "male")
        val home = openScreens().first() as AppCompatActivity
        var closed = false
        val interstitial = InterstitialAd(home, true)
        interstitial.setOnAdClosedCallback { closed = true }
        // As the discovery deck does halfway to its ad: AdMob left out, AppBrain has no fill.
        interstitial.loadSafe()

        // Until an ad is ready, show() only reports it closed, and the deck goes on.
        var dialog: Dialog? = null
        AppRunner.idleUntil(15_000) {
            closed = false
            interstitial.show(home)
            dialog = ShadowDialog.getLatestDialog()
            dialog?.isShowing == true && texts(dialog!!.window!!.decorView).any { it in HOUSE_AD_TITLES }
        }
        assertEquals(false, closed)
        dialog!!.dismiss()
        AppRunner.idleUntil(5_000) { closed }
    }

    @Test
    fun premiumUserSeesNoAds() {
        val user = AppRunner.signUp("Nana", "male")
        var premium = false
        user.userInfoAsync!!.flatMap { it.updatePremiumStatus(true) }.subscribe({ premium = it.isPremium }, { })
        AppRunner.idleUntil(10_000) { premium }
        val screens = openScreens()

        val end = System.currentTimeMillis() + 5_000
        AppRunner.idleUntil(6_000) { System.currentTimeMillis() > end }
        assertEquals(emptyList<String>(), screens.flatMap { houseAdsShown(it) })
    }
}
