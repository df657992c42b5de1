/*
 * Keeps this device's installation record as key-value entries and sends it to the backend through
 * InstallationController. Most getters fill their entry on first read and write it with put and
 * save, so later reads return the stored value. The filled value comes from a fixed string, the
 * package, the system or the logged user. saveEventually and saveEventuallyAsync read every field
 * first so those defaults exist, and skip the upload when synced() is true. Otherwise they store
 * the returned id, timestamps and synced mark. setCurrentInstallation fills app, portal, user and
 * push token, and removeUserAsync clears the user locally and then on the server.
 */
package com.fenranex.ghanadating.models.sharepreferences

import android.annotation.SuppressLint
import android.provider.Settings
import com.fenranex.dating.backend.controller.RemoveInstallationFields
import com.fenranex.dating.backend.models.Installation
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.ReferrerBroadcastReceiver
import com.fenranex.ghanadating.base.SharedPreferencesBaseModel
import com.fenranex.ghanadating.base.cloud.InstallationController
import com.fenranex.ghanadating.libs.LocaleUtils
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.models.App
import com.fenranex.ghanadating.models.Portal
import com.fenranex.ghanadating.models.User
import io.reactivex.Single
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.rx2.rxSingle

class InstallationSharePreferences : SharedPreferencesBaseModel("installation") {

    /**
     * Setting null is ignored, so once stored, appId can only be replaced, never cleared through
     * this property.
     */
    var appId: String?
        get() = getString("appId")
        set(value) {
            if (value != null) {
                put("appId", value)
                save()
            }
        }

    /**
     * A random UUID is made only when none is stored, so the same id is returned on every later
     * read.
     */
    val installationId: String
        get() {
            if (getString("installationId") == null) {
                put("installationId", UUID.randomUUID().toString())
                save()
            }
            return getString("installationId")!!
        }

    var portalId: String?
        get() = getString("portalId")
        set(value) {
            if (value != null) {
                put("portalId", value)
                save()
            }
        }

    val pushType: String
        get() {
            if (getString("pushType") == null) {
                put("pushType", "fcm")
                save()
            }
            return getString("pushType")!!
        }

    val localeIdentifier: String
        get() {
            if (getString("localeIdentifier") == null) {
                put("localeIdentifier", LocaleUtils.localIdentifier)
                save()
            }
            return getString("localeIdentifier")!!
        }

    /**
     * Package info is read only while nothing is stored, so the first version name written is
     * returned afterwards even if the package info changes.
     */
    val appVersion: String
        get() {
            if (getString("appVersion") == null) {
                val pInfo = Application.instance.packageManager.getPackageInfo(
                    Application.instance.packageName,
                    0
                )
                put("appVersion", pInfo.versionName)
                save()
            }
            return getString("appVersion")!!
        }

    val deviceType: String
        get() {
            if (getString("deviceType") == null) {
                put("deviceType", "android")
                save()
            }
            return getString("deviceType")!!
        }

    val appIdentifier: String
        get() {
            if (getString("appIdentifier") == null) {
                put("appIdentifier", Application.instance.packageName)
                save()
            }
            return getString("appIdentifier")!!
        }

    val appName: String
        get() {
            if (getString("appName") == null) {
                put("appName", Application.instance.getString(R.string.app_name))
                save()
            }
            return getString("appName")!!
        }

    var deviceToken: String?
        get() = getString("deviceToken")
        set(value) {
            if (value != null) {
                put("deviceToken", value)
                save()
            }
        }

    /**
     * The logged user's objectId is copied in only when no userId is stored yet, so a stored id
     * takes precedence over a different logged user.
     */
    var userId: String?
        get() {
            val userId = User.getLoggedUser()?.objectId
            if (getString("userId") == null && userId != null) {
                put("userId", userId)
                save()
            }
            return getString("userId")
        }
        set(value) {
            if (value != null) {
                put("userId", value)
                save()
            }
        }

    /**
     * Unlike the other fields, this is rewritten on every read when the zone id contains '/' after
     * its first character or equals "GMT". For example, "Africa/Accra" is stored, but "GMT+00:00"
     * is not, and the previously stored value, possibly null, is returned.
     */
    val timeZone: String?
        get() {
            val timezoneID = TimeZone.getDefault().id
            if (timezoneID.indexOf('/') > 0 || timezoneID == "GMT") {
                put("timeZone", timezoneID)
                save()
            }
            return getString("timeZone")
        }

    /**
     * The first non-empty referrer is kept; empty strings are never stored by either the getter or
     * the setter.
     */
    var rawReferrer: String?
        get() {
            val referrer = ReferrerBroadcastReceiver.getRawReferrer()
            if (getString("rawReferrer") == null && referrer != null && referrer.isNotEmpty()) {
                put("rawReferrer", referrer)
                save()
            }
            return getString("rawReferrer")
        }
        set(value) {
            if (value != null && value.isNotEmpty()) {
                put("rawReferrer", value)
                save()
            }
        }

    // Reads every field so that missing defaults get stored before syncing.
    // Returns whether the user id is missing, or null if reading failed.
    private fun hasMissingFields(): Boolean? {
        return try {
            installationId.length
            pushType.length
            localeIdentifier.length
            appVersion.length
            deviceType.length
            appIdentifier.length
            appName.length
            timeZone?.length
            deviceToken?.length
            deviceId?.length
            rawReferrer?.length
            appId?.length
            portalId?.length
            userId.isNullOrEmpty()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Stores ANDROID_ID only while no deviceId is stored and the system returns a non-null value.
     */
    @get:SuppressLint("HardwareIds")
    val deviceId: String?
        get() {
            val value = Settings.Secure.getString(
                Application.instance.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (getString("deviceId") == null && value != null) {
                put("deviceId", value)
                save()
            }
            return getString("deviceId")
        }

    companion object {
        /**
         * One lazily created instance shared by all callers, so every field read and write goes to
         * the same record.
         */
        val currentInstallation: InstallationSharePreferences by lazy {
            InstallationSharePreferences()
        }
    }

    /**
     * Copies the server's id and timestamps, marks the record synced, then saves it, so the next
     * saveEventually call returns early.
     */
    private fun onSaved(installation: Installation): Single<Unit> {
        putId(installation.id)
        putCreatedAt(installation.createdAt)
        putUpdatedAt(installation.updatedAt)
        putSynced()
        save()
        return Single.just(Unit)
    }

    private fun onSynced(synced: Boolean): Single<Boolean> {
        putSynced()
        return Single.just(synced)
    }

    suspend fun saveEventually() {
        hasMissingFields()
        // hasMissingFields must run before this check so that default values are written even when
        // no upload happens.
        if (synced()) return
        val installation = InstallationController.save(this)
        putId(installation.id)
        putCreatedAt(installation.createdAt)
        putUpdatedAt(installation.updatedAt)
        putSynced()
        save()
    }

    /**
     * Same flow as saveEventually, but as an Rx Single: the server call runs inside rxSingle, and
     * onSaved stores its result. An already synced record yields Unit without a network call.
     */
    fun saveEventuallyAsync(): Single<Unit> {
        hasMissingFields()
        return if (!synced()) {
            rxSingle {
                InstallationController.save(this@InstallationSharePreferences)
            }.flatMap { onSaved(installation = it) }
        } else Single.just(Unit)
    }

    /**
     * Fills the fields that a following save sends; it does not upload anything itself.
     */
    fun setCurrentInstallation(app: App, portal: Portal) {

        appId = app.objectId
        portalId = portal.objectId

        // The setter ignores null, so with no logged user any stored userId is kept.
        userId = User.getLoggedUser()?.objectId

        // The FCM token is copied only when no deviceToken is stored and the token is non-empty.
        if (deviceToken == null) {
            val pushToken = SharedPreferencesHelper.instance.fcmPushToken
            if (pushToken != null && pushToken.isNotEmpty()) {
                deviceToken = SharedPreferencesHelper.instance.fcmPushToken
            }
        }
        // Falls back to the id kept in UserSharePreferences when no logged user object has an id.
        if (userId == null) {
            if (User.getLoggedUser()?.objectId != null)
                userId = User.getLoggedUser()?.objectId
            else if (UserSharePreferences.currentUser.id() != null) {
                userId = UserSharePreferences.currentUser.id()
            }
        }
    }

    /**
     * The local userId is removed and saved before any server call, so it is gone even if the
     * request fails.
     */
    fun removeUserAsync(): Single<Boolean> {
        delete("userId")
        save()
        // Without a stored installation id, the record has never been saved to the server, so
        // nothing is sent and the result is false. Otherwise the result is the server's answer,
        // passed through onSynced.
        return id()?.let { objectId ->
            rxSingle {
                InstallationController.removeFields(
                    objectId,
                    RemoveInstallationFields(userId = true)
                )
            }.flatMap { onSynced(synced = it) }
        } ?: Single.just(false)
    }

}
