package com.fenranex.ads.sdk.android.base

import android.content.Context
import java.util.UUID

/**
 * What the SDK remembers between runs, in its own SharedPreferences file: an id for this device
 * (made once) and the ads the user has clicked, which are not requested again.
 */
open class AdsPreferences(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Made at the first read and kept from then on.
     */
    val deviceId: String
        @Synchronized
        get() {
            val saved = preferences.getString(KEY_DEVICE_ID, null)
            if (saved != null) {
                return saved
            }
            val created = UUID.randomUUID().toString()
            preferences.edit().putString(KEY_DEVICE_ID, created).apply()
            return created
        }

    val clickedAdIds: Set<String>
        get() = preferences.getStringSet(KEY_CLICKED_AD_IDS, null)?.toSet() ?: emptySet()

    @Synchronized
    fun addClickedAdId(adId: String) {
        preferences.edit().putStringSet(KEY_CLICKED_AD_IDS, clickedAdIds + adId).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "house_ads"
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_CLICKED_AD_IDS = "clickedAdIds"
    }
}
