/*
 * Checks that the referrer from the Play Store's Install Referrer service reaches the backend's
 * installation row. The test registers a store package and its referrer service in the Robolectric
 * package manager. It binds that service to a local binder that returns a unique referrer and
 * starts the app logged out. It then polls the server through serverInstallation until rawReferrer
 * matches.
 */
package com.fenranex.ghanadating.login

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.ghanadating.views.MainActivity
import com.fenranex.ghanadating.views.user.login.LoginActivity
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.parse.ParseTestAccess
import com.parse.ParseUser
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The install referrer: read from the Play Store's Install Referrer service when the app
 * starts, kept with the installation and sent to the backend with it.
 */
@RunWith(RobolectricTestRunner::class)
class InstallationReferrerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** The installation row the backend keeps, read with the stand-in's master key. */
    private fun serverInstallation(installationId: String): JSONObject? {
        // The REST query takes its where clause as URL-encoded JSON, here matching on
        // installationId.
        val where = URLEncoder.encode(JSONObject().put("installationId", installationId).toString(), "UTF-8")
        val connection = URL("http://127.0.0.1:1337/parse/classes/Installation?where=$where").openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Parse-Application-Id", "ghanadating")
        // The request carries the application id and master key headers the backend reads.
        connection.setRequestProperty("X-Parse-Master-Key", "ghanadating-master-key")
        val results = JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("results")
        // This returns the first matching row, or null while the backend has none, which the poll
        // below treats as not ready yet.
        return if (results.length() == 0) null else results.getJSONObject(0)
    }

    @Test
    fun referrerFromPlayStoreIsSentWithTheInstallation() {
        // nanoTime in utm_content makes the referrer unique, so a row left from an earlier run
        // cannot match.
        val referrer = "utm_source=houseAds&utm_medium=banner&utm_content=${System.nanoTime()}"

        // The Play Store and its Install Referrer service, as a device with the app from the store has.
        val app = RuntimeEnvironment.getApplication()
        val store = ApplicationInfo().apply { packageName = "com.android.vending" }
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = store.packageName
            versionCode = 80837300
            applicationInfo = store
        })
        val service = ComponentName(store.packageName, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = service.packageName
            name = service.className
            applicationInfo = store
        })
        // The intent filter lets a bind with this action resolve to the service.
        shadowOf(app.packageManager).addIntentFilterForService(
            service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Any bind to that component gets this binder, whose c returns a Bundle carrying the
        // test's string under install_referrer.
        shadowOf(app).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle): Bundle = Bundle().apply { putString("install_referrer", referrer) }
        })

        ParseUser.logOut()
        // With no user signed in, MainActivity must lead to LoginActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java, AppRunner.follow(main, 10_000).javaClass)

        val installationId = InstallationSharePreferences.currentInstallation.installationId
        // The local installation id selects the server row, which is polled for up to 20 s until
        // its rawReferrer equals the string the binder returned.
        AppRunner.idleUntil(20_000) { serverInstallation(installationId)?.optString("rawReferrer") == referrer }
    }
}
