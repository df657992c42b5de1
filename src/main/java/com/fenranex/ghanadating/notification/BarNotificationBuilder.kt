/*
 * Builds and posts a status-bar notification for a user, set up through chained setters and
 * finished by one call to build(intent). build() sets icons, auto-cancel, the channel id and a tap
 * PendingIntent, then applyPriority() records the importance level, and postNotification() hands
 * off to buildNotification(). buildNotification() merges the caller's sound, vibration and LED
 * flags with the user's settings, applies them to the NotificationCompat builder and, on Android O
 * and later, to a notification channel, and registers that channel. The requestCode serves as both
 * the PendingIntent request code and the notification id, so a second post with the same code
 * replaces the first.
 */
package com.fenranex.ghanadating.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.notification.local.NotificationChannelBuilder

class BarNotificationBuilder(private val context: Context,
                             private val userInfo: UserInfo,
                             private val importanceLevel: ImportanceLevel,
                             private val type: Type,
                             private val channel: String,
                             private val channelId: String,
                             private val requestCode: Int) {

    private var contentIntent: PendingIntent? = null
    /**
     * LED, vibration and sound stay off unless the caller enables them; buildNotification() can
     * only switch them back off when the user's settings disable them, never on.
     */
    private var ledEnabled: Boolean = false
    private var vibrateEnabled: Boolean = false
    private var soundsEnabled: Boolean = false
    private var smallBitmap: Bitmap? = null
    private var bigBitmap: Bitmap? = null
    private var channelBuilder: NotificationChannelBuilder? = null
    /**
     * Shared by build(), applyPriority() and buildNotification(); callers can also reach it
     * through builder() to add title and text, which must happen before build() because build()
     * posts at once.
     */
    private val notificationBuilder = NotificationCompat.Builder(context, channelId)
    /**
     * Stays IMPORTANCE_DEFAULT until applyPriority() runs, and below Android O it is never
     * changed, so there it also selects the low vibration pattern.
     */
    private var channelImportance = NotificationManager.IMPORTANCE_DEFAULT

    enum class Type {
        NEW_MESSAGE
    }

    enum class ImportanceLevel {
        HIGH, LOW
    }

    private fun getSmallIconRes(): Int {
        return if (type == Type.NEW_MESSAGE) {
            R.drawable.ic_chat_bubble_white_24dp
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                R.mipmap.ic_notifications
            } else {
                R.mipmap.ic_launcher
            }
        }
    }

    /**
     * Runs only after applyPriority(), because channelImportance decides both the channel's
     * importance and the vibration pattern.
     */
    private fun buildNotification(notificationManager: NotificationManager): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelBuilder = NotificationChannelBuilder(channelId,
                    channel,
                    channelImportance)
        }
        var defaults = 0
        // The user's settings act as a veto: a feature is used only when the caller enabled it and
        // the matching setting is on.
        if (!userInfo.settingsNotificationLedEnable) {
            ledEnabled = false
        }
        if (!userInfo.settingsNotificationSoundsEnable) {
            soundsEnabled = false
        }
        if (!userInfo.settingsNotificationVibrationEnable) {
            vibrateEnabled = false
        }
        if (soundsEnabled) {
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelBuilder?.channel?.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        null)
            }
            defaults = defaults or Notification.DEFAULT_SOUND
        }
        if (vibrateEnabled) {
            val patternHigh = longArrayOf(0, 300, 200, 300)
            val patternLow = longArrayOf(0, 500)
            // Example: HIGH on Android O or later gives, after no delay, a 300 ms buzz, a 200 ms
            // gap and another 300 ms buzz; LOW, or any level below O, gives a single 500 ms buzz.
            val pattern = if (channelImportance == NotificationManager.IMPORTANCE_HIGH) {
                patternHigh
            } else {
                patternLow
            }
            notificationBuilder.setVibrate(pattern)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelBuilder?.channel?.enableVibration(true)
                channelBuilder?.channel?.vibrationPattern = pattern
            }
        }
        if (ledEnabled) {
            notificationBuilder.setLights(Color.BLUE, 300, 3000)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelBuilder?.channel?.enableLights(true)
                channelBuilder?.channel?.lightColor = Color.BLUE
            }
        }
        notificationBuilder.setDefaults(defaults)
        val notification = notificationBuilder.build()
        // These fields are written on the built Notification, so its LED timing ends up 1000 ms on
        // and 3000 ms off, replacing the 300 ms on time passed to setLights().
        if (ledEnabled) {
            notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
            notification.ledARGB = Color.BLUE
            notification.ledOnMS = 1000
            notification.ledOffMS = 3000
        }
        // The channel is registered last so that it carries the sound, vibration and light
        // settings applied above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelBuilder?.channel?.let {
                notificationManager.createNotificationChannel(it)
            }
        }
        return notification
    }

    private fun applyPriority() {
        when (importanceLevel) {
            ImportanceLevel.HIGH -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channelImportance = NotificationManager.IMPORTANCE_HIGH
                }
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    notificationBuilder.priority = NotificationCompat.PRIORITY_LOW
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notificationBuilder.setCategory(NotificationCompat.CATEGORY_SOCIAL)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channelImportance = NotificationManager.IMPORTANCE_LOW
                }
            }
        }
    }

    private fun postNotification() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = buildNotification(notificationManager)
        // requestCode is the notification id, so posting again with the same code updates the
        // existing notification instead of adding one.
        notificationManager.notify(requestCode, notification)
    }

    fun build(intent: Intent) {
        notificationBuilder.color = ContextCompat.getColor(context, R.color.colorPrimary)
        notificationBuilder.setSmallIcon(getSmallIconRes())
        // When both bitmaps are set, the small bitmap is applied afterwards and becomes the large
        // icon, while the big picture style still shows bigBitmap.
        bigBitmap?.let {
            notificationBuilder.setLargeIcon(it)
            notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigBitmap))
        }
        smallBitmap?.let {
            notificationBuilder.setLargeIcon(it)
        }
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setChannelId(channelId)
        // FLAG_MUTABLE is added on Android S and later, where a PendingIntent must declare its
        // mutability; FLAG_UPDATE_CURRENT makes a reused requestCode replace the earlier intent's
        // extras.
        contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        notificationBuilder.setContentIntent(contentIntent)
        // Must run before postNotification() because buildNotification() reads channelImportance.
        applyPriority()
        postNotification()
    }

    fun builder(): NotificationCompat.Builder {
        return notificationBuilder
    }

    /**
     * Returns this so the enable calls can be chained before build().
     */
    fun enableLed(enable: Boolean): BarNotificationBuilder {
        this.ledEnabled = enable
        return this
    }

    fun enableSounds(enable: Boolean): BarNotificationBuilder {
        this.soundsEnabled = enable
        return this
    }

    fun enableVibrate(enable: Boolean): BarNotificationBuilder {
        this.vibrateEnabled = enable
        return this
    }

    fun setBigBitmap(bitmap: Bitmap) {
        bigBitmap = bitmap
    }

    fun setSmallBitmap(bitmap: Bitmap) {
        smallBitmap = bitmap
    }
}
