package com.fenranex.ghanadating.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Keeps the referrer of the Play Store's install broadcast (INSTALL_REFERRER), the raw text such
 * as "utm_source=houseAds&utm_medium=...", which the installation sends with its data.
 */
class ReferrerBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra(EXTRA_REFERRER)
        if (intent.action == ACTION_INSTALL_REFERRER && referrer != null && referrer.isNotEmpty()) {
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_RAW_REFERRER, referrer)
                .apply()
        }
    }

    companion object {
        private const val ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER"
        private const val EXTRA_REFERRER = "referrer"
        private const val PREFERENCES_NAME = "referrer"
        private const val KEY_RAW_REFERRER = "rawReferrer"

        /**
         * Null until the broadcast has been received.
         */
        fun getRawReferrer(): String? {
            return Application.instance
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(KEY_RAW_REFERRER, null)
        }
    }
}
