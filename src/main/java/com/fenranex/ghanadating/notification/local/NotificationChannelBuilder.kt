package com.fenranex.ghanadating.notification.local

import android.app.NotificationChannel
import android.os.Build

/**
 * Holds the notification channel for channelId. channel is null below Android O, where channels do
 * not exist; the caller sets its sound, vibration and lights, then registers it.
 */
class NotificationChannelBuilder(channelId: String, channelName: String, importance: Int) {

    val channel: NotificationChannel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationChannel(channelId, channelName, importance)
    } else {
        null
    }
}
