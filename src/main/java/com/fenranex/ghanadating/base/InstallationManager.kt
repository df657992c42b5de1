package com.fenranex.ghanadating.base

import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * Keeps the device's installation (push token, app, portal, logged user) on the backend. Each
 * Single stores the values when subscribed, sends them if anything changed, and emits true.
 */
object InstallationManager {

    private fun send(installation: InstallationSharePreferences): Single<Boolean> = rxSingle {
        installation.saveEventually()
        true
    }

    /**
     * Puts the current app, portal and logged user on the installation, then sends it.
     */
    private fun saveCurrent(): Single<Boolean> {
        val installation = InstallationSharePreferences.currentInstallation
        return Application.instance.getAppAsync()
            .flatMap { app ->
                Application.instance.getPortalAsync()
                    .map { portal -> installation.setCurrentInstallation(app, portal) }
            }
            .flatMap { send(installation) }
    }

    fun saveOnMain(): Single<Boolean> = saveCurrent()

    /**
     * Links the installation to the user who just logged in.
     */
    fun saveAfterLogin(): Single<Boolean> = saveCurrent()

    /**
     * Only stores the new push token; the caller queues the upload.
     */
    fun saveOnFirebaseMessagingSystem(token: String) {
        SharedPreferencesHelper.instance.fcmPushToken = token
        InstallationSharePreferences.currentInstallation.deviceToken = token
    }

    /**
     * Moves the installation to another portal (another language).
     */
    fun updatePortal(portal: Portal): Single<Boolean> {
        val installation = InstallationSharePreferences.currentInstallation
        return Single.fromCallable { installation.portalId = portal.objectId }
            .flatMap { send(installation) }
    }
}
