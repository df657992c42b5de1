/*
 * Forwards the device's stored installation record to the backend and clears chosen fields of an
 * installation there. Both functions look up the backend through the injected BackendManager on
 * every call and suspend until the backend answers. Nothing is caught here, so a failing call
 * surfaces in the calling coroutine.
 */
package com.fenranex.ghanadating.base.cloud

import com.fenranex.dating.backend.controller.RemoveInstallationFields
import com.fenranex.dating.backend.models.Installation
import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.models.sharepreferences.InstallationSharePreferences
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Suspending, unlike the other cloud controllers: its only caller, the stored installation, calls
 * it from coroutines.
 */
object InstallationController : KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so Koin must be started before either function runs.
     */
    private val backendManager: BackendManager by inject()

    /**
     * Sends every stored field; the backend creates or updates the installation with this
     * installationId.
     */
    suspend fun save(installation: InstallationSharePreferences): Installation =
        backendManager.backend().installation.save(
            installationId = installation.installationId,
            pushType = installation.pushType,
            localeIdentifier = installation.localeIdentifier,
            appVersion = installation.appVersion,
            deviceType = installation.deviceType,
            appIdentifier = installation.appIdentifier,
            appName = installation.appName,
            timeZone = installation.timeZone,
            deviceToken = installation.deviceToken,
            deviceId = installation.deviceId,
            rawReferrer = installation.rawReferrer,
            appId = installation.appId,
            portalId = installation.portalId,
            userId = installation.userId
        )

    /**
     * objectId and fields go to the backend exactly as given; the Boolean is the backend's answer,
     * returned unchanged.
     */
    suspend fun removeFields(objectId: String, fields: RemoveInstallationFields): Boolean =
        backendManager.backend().installation.removeFields(objectId, fields)
}
