/*
 * Drives the discovery settings screen under Robolectric against a backend started once for the
 * class. After each tap, the test reads the user's UserInfo back from the server to check what was
 * saved. The first test grants location before opening, so the show toggles and the distance popup
 * respond at once. The second test denies location, so a distance tap goes through the app's own
 * dialog and then the permission request. A location is then pushed by reflection into the
 * screen's LocationProvider. AccraGeocoder replaces Geocoder in that test only, so the saved city
 * and country code are known in advance.
 */
package com.fenranex.ghanadating.discovery

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.view.View
import android.widget.ListView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.libs.location.LocationProvider
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.views.discovery.settings.DiscoverySettingsActivity
import com.parse.ParseQuery
import com.parse.ParseTestAccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * Discovery settings (whom to show, how far) and sharing my location from there.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverySettingsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    /**
     * Runs after every test so Parse state from one test does not carry into the next; each test
     * signs up its own fresh user instead.
     */
    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** The screen as the account menu opens it. */
    private fun open(): DiscoverySettingsActivity {
        // setup() takes the activity through create, start, postCreate, resume and visible, as if
        // the account menu had opened it.
        val screen = Robolectric.buildActivity(
            DiscoverySettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DiscoverySettingsActivity::class.java)
        ).setup().get()
        // Waits until the distance row's label is on screen, so the settings list is loaded before
        // any caller clicks a row.
        AppRunner.idleUntil(15_000) { AppRunner.visibleTexts(screen).contains(screen.getString(R.string.distance)) }
        return screen
    }

    /**
     * Fetches the record from the server on every call, so polling it inside idleUntil sees saves
     * made after the tap.
     */
    private fun saved(infoId: String) = ParseQuery.getQuery(UserInfo::class.java).get(infoId)

    @Test
    fun showSwitchesKeepOneOnAndDistanceIsSaved() {
        val infoId = AppRunner.infoId(AppRunner.signUp("Abla", "female"))
        // Granting before opening lets the distance tap open its popup directly, instead of the
        // permission dialog the second test goes through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = open()
        val list = screen.findViewById<View>(R.id.discovery_settings_recycler_view)

        // After this tap and the next, the saved record must show women and hide men, whatever
        // state the new user started in.
        AppRunner.click(list, screen.getString(R.string.women))
        AppRunner.click(list, screen.getString(R.string.men))
        AppRunner.idleUntil(15_000) { saved(infoId).let { it.settingsDiscoveryShowWomen && !it.settingsDiscoveryShowMen } }
        // Turning women off too turns men back on.
        AppRunner.click(list, screen.getString(R.string.women))
        // The code does not let both switches be off, so switching women off brings men back on.
        AppRunner.idleUntil(15_000) { saved(infoId).let { !it.settingsDiscoveryShowWomen && it.settingsDiscoveryShowMen } }

        AppRunner.click(list, screen.getString(R.string.distance))
        // The distance choices appear in a popup window; its content is either the ListView itself
        // or a view holding one under android.R.id.list, which the next line handles.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val choices = popup as? ListView ?: popup.findViewById<ListView>(android.R.id.list)
        // first throws if no entry reads exactly "Up to 200 km", which fails the test with no
        // click made.
        val index = (0 until choices.adapter.count).first { choices.adapter.getItem(it).toString() == "Up to 200 km" }
        // The same index serves as the adapter position and the child position, so the entry must
        // be among the laid-out children.
        choices.performItemClick(choices.getChildAt(index), index, choices.adapter.getItemId(index))
        // Picking "Up to 200 km" must be stored as the number 200.
        AppRunner.idleUntil(15_000) { saved(infoId).settingsDiscoveryDistance == 200 }
        // The row also shows the chosen label once the popup closes.
        assertEquals(true, AppRunner.visibleTexts(list).contains("Up to 200 km"))
    }

    @Test
    @Config(shadows = [AccraGeocoder::class])
    fun acceptedLocationIsGeocodedAndSaved() {
        val infoId = AppRunner.infoId(AppRunner.signUp("Abla", "female"))
        // Denied here so that the distance tap must first ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = open()

        // Distance needs the location: the app asks first, then the system asks.
        AppRunner.click(screen.findViewById(R.id.discovery_settings_recycler_view), screen.getString(R.string.distance))
        // Accepting in the app's own dialog makes the screen issue the system request, which the
        // shadow records instead of showing.
        AppRunner.click(AppRunner.shownDialogOf(screen).window!!.decorView, screen.getString(R.string.accept_permissions))
        val request = shadowOf(screen).lastRequestedPermission
        // Exactly one permission, fine location, is asked for.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric shows no system prompt, so the test grants the permission itself and passes
        // the result back with the request's own code.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // There is no location fix under Robolectric: the fix arrives where Play services would deliver it.
        val provider = DiscoverySettingsActivity::class.java.getDeclaredField("locationProvider")
            .apply { isAccessible = true }.get(screen) as LocationProvider
        // The coordinates given here are the ones later read back from the saved geo point, within
        // 1e-6.
        val fix = Location("fused").apply { latitude = 5.6037; longitude = -0.187 }
        // onLocationReceived is looked up by name and signature, so renaming it or changing its
        // parameter breaks this test.
        LocationProvider::class.java.getDeclaredMethod("onLocationReceived", Location::class.java)
            .apply { isAccessible = true }.invoke(provider, fix)

        // The city comes from the shadow's locality, so its arrival shows that the geocoding step
        // ran and was saved.
        AppRunner.idleUntil(15_000) { saved(infoId).getString("city") == "Accra" }
        // The !! fails the test if no geo point was saved along with the city.
        val point = saved(infoId).getParseGeoPoint("location")!!
        assertEquals(5.6037, point.latitude, 1e-6)
        assertEquals(-0.187, point.longitude, 1e-6)
        // The country code, too, comes from the shadow's Address.
        assertEquals("GH", saved(infoId).getString("countryCode"))
    }
}

/** The device's geocoder: every place is in Accra. */
@Implements(Geocoder::class)
class AccraGeocoder {
    /**
     * Replaces Geocoder.getFromLocation: it ignores all three arguments and returns a single
     * Address, whatever maxResults is.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.US).apply { countryCode = "GH"; countryName = "Ghana"; locality = "Accra" })

    companion object {
        @JvmStatic
        @Implementation
        fun isPresent() = true
    }
}
