/*
 * Handles a push payload in the background after the messaging service queued it as a JSON string.
 * The string is parsed back into a JSONObject and handed in turn to OnPushReceive,
 * RemoteConversationSync and OnPushPayloadBroadcastReceiver.
 */
package com.fenranex.ghanadating.notification.external.firebase

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenranex.ghanadating.notification.external.OnPushPayloadBroadcastReceiver
import com.fenranex.ghanadating.notification.external.OnPushReceive
import com.fenranex.ghanadating.notification.sync.RemoteConversationSync

class FirebaseMessagingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        const val TAG = "FirebaseMessagingWorker"
    }

    override fun doWork(): Result {
        // Only a missing input string returns failure. An exception from any handler is logged,
        // and the work still reports success, so it is never retried.
        val raw = inputData.getString(MyFirebaseMessagingService.PARAM_DATA) ?: return Result.failure()
        try {
            // Invalid JSON gives an empty object here, not an exception.
            val json = MyFirebaseMessagingService.getObjectFromData(raw)
            OnPushReceive(applicationContext, Intent(), json)
            RemoteConversationSync.instance.sync(json)
            OnPushPayloadBroadcastReceiver.getInstance().onPayloadReceived(json)
        } catch (exception: Exception) {
            Log.e("Err", exception.toString())
        }

        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }
}
