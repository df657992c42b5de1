package com.fenranex.ads.sdk.android.base

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.fenranex.ads.sdk.android.Ads
import okhttp3.HttpUrl
import org.json.JSONObject
import java.util.Locale

/**
 * The device and app data sent with every request to the house-ads server: the asking app's
 * package and version, the device's language, country, Android version and model, the SDK
 * version, this device's id and the ads already clicked here (the server leaves those out).
 */
class MobileData(application: Application, val preferences: AdsPreferences) {

    constructor(application: Application) : this(application, AdsPreferences(application))

    val packageName: String = application.packageName
    val appVersion: String = readAppVersion(application)
    val language: String = Locale.getDefault().language
    val country: String = Locale.getDefault().country
    val osVersion: Int = Build.VERSION.SDK_INT
    val deviceModel: String = Build.MODEL ?: ""
    val sdkVersion: String = Ads.SYSTEM_VERSION
    val deviceId: String = preferences.deviceId
    val clickedAdIds: Set<String> = preferences.clickedAdIds

    private fun readAppVersion(application: Application): String {
        return try {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    private fun toMap(): Map<String, String> = linkedMapOf(
        "packageName" to packageName,
        "appVersion" to appVersion,
        "language" to language,
        "country" to country,
        "osVersion" to osVersion.toString(),
        "deviceModel" to deviceModel,
        "sdkVersion" to sdkVersion,
        "deviceId" to deviceId
    )

    /**
     * The same data as query parameters of an ad request; exclude lists the clicked ad ids.
     */
    fun addTo(url: HttpUrl.Builder): HttpUrl.Builder {
        for ((key, value) in toMap()) {
            url.addQueryParameter(key, value)
        }
        if (clickedAdIds.isNotEmpty()) {
            url.addQueryParameter("exclude", clickedAdIds.joinToString(","))
        }
        return url
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        for ((key, value) in toMap()) {
            json.put(key, value)
        }
        return json
    }
}
