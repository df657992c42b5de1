/*
 * Sends the stored installation record to the backend on the IO dispatcher once the messaging
 * service has saved a new push token.
 */
package com.fenranex.ghanadating.notification.external.firebase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstallationTokenWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        const val TAG = "InstallationTokenWorker"
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val installation = InstallationSharePreferences.currentInstallation
            // Any exception from saveEventually returns retry, so WorkManager runs the work again
            // later with backoff instead of dropping the token update.
            return@withContext try {
                installation.saveEventually()
                Result.success()
            } catch (exception: Exception) {
                Result.retry()
            }
        }
    }
}
