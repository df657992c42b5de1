/*
 * Checks that an FCM token reaches the server's Installation record. One test hands a new token to
 * the messaging service and polls the server until the background upload lands. It then compares
 * that row with the installation stored on the device. The other test saves the installation
 * directly and checks that a second save completes with nothing to send. WorkManager is started
 * before each test so the upload worker can run, and installationsWithToken reads the rows over
 * the REST API.
 */
package com.fenranex.ghanadating.push

import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import com.fenranex.ghanadating.notification.external.firebase.MyFirebaseMessagingService
import com.parse.ParseTestAccess
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A new FCM token is stored on the device and uploaded by InstallationTokenWorker, so the
 * server's installation of this device carries it.
 */
@RunWith(RobolectricTestRunner::class)
class InstallationTokenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @Before
    fun startWorkManager() = AppRunner.startInitializationProvider()

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** The server's Installation rows with this device token (they are private: read with the stand-in's master key). */
    private fun installationsWithToken(token: String): List<JSONObject> {
        // The where clause is JSON encoded into a single query parameter and matches on
        // deviceToken only, so a unique token per test keeps rows from earlier runs out of the
        // result.
        val url = (Application.instance.getString(R.string.parse_server_url) + "/classes/Installation").toHttpUrl()
            .newBuilder().addQueryParameter("where", JSONObject().put("deviceToken", token).toString()).build()
        val request = Request.Builder().url(url)
            .header("X-Parse-Application-Id", Application.instance.getString(R.string.parse_application_id))
            .header("X-Parse-Master-Key", "ghanadating-master-key")
            .build()
        // use closes the response once the body has been read; an empty results array gives an
        // empty list, which the callers poll on.
        OkHttpClient().newCall(request).execute().use { response ->
            val results = JSONObject(response.body!!.string()).getJSONArray("results")
            return (0 until results.length()).map { results.getJSONObject(it) }
        }
    }

    @Test
    fun newTokenReachesTheServersInstallation() {
        // nanoTime makes the token unique on the shared backend, so single() below fails if the
        // upload created more than one row for it.
        val token = "fcm-token-" + System.nanoTime()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onNewToken(token)

        // The upload runs in a worker after onNewToken returns, so the test polls for up to 20
        // seconds instead of asserting at once.
        AppRunner.idleUntil(20_000) { installationsWithToken(token).isNotEmpty() }
        val saved = installationsWithToken(token).single()
        val installation = InstallationSharePreferences.currentInstallation
        assertEquals(installation.installationId, saved.getString("installationId"))
        assertEquals("android", saved.getString("deviceType"))
        // The worker stores the server's id of the installation on the device.
        AppRunner.idleUntil(5_000) { installation.id() == saved.getString("objectId") }
    }

    @Test
    fun asyncSaveReportsSuccessAndThenHasNothingToDo() {
        val installation = InstallationSharePreferences.currentInstallation
        val token = "fcm-token-" + System.nanoTime()
        installation.deviceToken = token
        // subscribeOn(io) runs the save off the test thread, and blockingGet waits for it and
        // rethrows any error, failing the test.
        installation.saveEventuallyAsync().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(installation.id(), installationsWithToken(token).single().getString("objectId"))
        // Synced now: the next call completes at once.
        installation.saveEventuallyAsync().blockingGet()
    }
}
