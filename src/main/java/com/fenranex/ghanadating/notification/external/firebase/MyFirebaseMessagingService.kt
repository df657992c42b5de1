/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging and routes them. While
 * the app is in the foreground, a message's "data" entry goes straight to
 * PayloadBroadcastReceiver. Otherwise it is queued as FirebaseMessagingWorker work that waits for
 * a network connection. A new token is saved through InstallationManager, then
 * InstallationTokenWorker is queued to push it to the backend.
 */
package com.fenranex.ghanadating.notification.external.firebase

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenranex.ghanadating.base.InstallationManager
import com.fenranex.ghanadating.base.foreground.Foreground
import com.fenranex.ghanadating.notification.external.PayloadBroadcastReceiver
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val TAG = "MyFirebaseMessagingService"
        const val PARAM_DATA = "data"

        /**
         * Falls back to an empty JSONObject instead of throwing when the string is not valid JSON.
         * For example, "abc" yields {}, so callers never need their own parse error handling.
         */
        fun getObjectFromData(data: String): JSONObject = try {
            JSONObject(data)
        } catch (exception: Exception) {
            JSONObject()
        }
    }

    /**
     * The raw string goes into the work input rather than the parsed object, because Data holds
     * only primitive values and strings. The worker parses it again.
     */
    private fun enqueueMessagingWork(data: String) {
        val inputData = Data.Builder()
            .putString(PARAM_DATA, data)
            .build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequestBuilder<FirebaseMessagingWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(this)
            .enqueue(workRequest)
    }


    private fun dispatchPayload(data: String) {
        if (Foreground.instance.appStateMonitor.isAppInForeground()) {
            PayloadBroadcastReceiver.getInstance().onPayloadReceived(getObjectFromData(data))
        } else {
            enqueueMessagingWork(data)
        }

    }

    private fun saveTokenAndEnqueueSync(token: String) {
        InstallationManager.saveOnFirebaseMessagingSystem(token)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The tag lets queued or running token syncs be looked up or cancelled through
        // InstallationTokenWorker.TAG.
        val workRequest = OneTimeWorkRequestBuilder<InstallationTokenWorker>()
            .addTag(InstallationTokenWorker.TAG)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(this)
            .enqueue(workRequest)
    }

    /**
     * Messages with an empty data map, or without a "data" key, are ignored. Notification fields
     * of the message are not read here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val payload = remoteMessage.data
        if (payload.isNotEmpty()) {
            val data = payload["data"]
            if (data != null) dispatchPayload(data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        saveTokenAndEnqueueSync(token)
    }
}
