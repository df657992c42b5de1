/*
 * Assembles and posts one Android notification per instance. The constructor stores the channel,
 * tap extras, user settings and id. One of the build methods then creates the NotificationCompat
 * builder with title, text, icons and a tap intent to MainActivity, and adjusts priority,
 * category, visibility and the requested channel importance. show() must run after a build method,
 * because builder is only created inside buildExternalNotification; it applies the user's sound,
 * vibration and LED choice, creates the channel on Android O and later, and posts the
 * notification. Type-specific builders set notificationType or important before delegating,
 * because the icon and the vibration pattern are derived from those fields.
 */
package com.fenranex.ghanadating.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fenranex.ghanadating.R;
import com.fenranex.ghanadating.models.UserInfo;
import com.fenranex.ghanadating.views.MainActivity;

public class NotificationBuilder {

    /**
     * Read only in applyDefaults, where it selects the two-pulse vibration pattern instead of the
     * single pulse.
     */
    private boolean important = false;
    /**
     * -1 means no build method requested an importance; show() then falls back to
     * IMPORTANCE_DEFAULT on Android O and later.
     */
    private int channelImportance = -1;
    private String channelId;
    private String channelName;
    private Context context;
    private NotificationCompat.Builder builder;
    private Intent extras;
    /**
     * Notification default flags, combined with |= in applyDefaults except in the no-user case,
     * where they are overwritten.
     */
    private int defaults;
    /**
     * Used both as the PendingIntent request code and as the notify id, so reusing an id replaces
     * both the posted notification and its pending intent.
     */
    private int notificationId;

    private NotificationType notificationType;

    /**
     * When null, show() turns on sound, vibration and lights together instead of reading the
     * user's notification settings.
     */
    @Nullable
    @SuppressWarnings("CanBeFinal")
    private UserInfo userInfo;

    public NotificationBuilder(@SuppressWarnings("SameParameterValue") Context context, String channelName, String channelId, @Nullable UserInfo userInfo, Intent extras, int notificationId) {
        this.context = context;
        this.channelName = channelName;
        this.channelId = channelId;
        this.userInfo = userInfo;
        this.extras = extras;
        this.notificationId = notificationId;
    }

    /**
     * Chat bubble for direct messages, forum icon for group messages, otherwise a notification
     * icon on Lollipop and later or the launcher icon on older releases.
     */
    private int resolveSmallIcon() {

        if (notificationType != null && notificationType == NotificationType.NEW_MESSAGE) {
            return R.drawable.ic_chat_bubble_white_24dp;
        } else if (notificationType != null && notificationType == NotificationType.NEW_CONVERSATION_GROUP_MESSAGE) {
            return R.drawable.ic_forum_white_24dp;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.mipmap.ic_notifications;
        }

        return R.mipmap.ic_launcher;
    }

    /**
     * The user settings pick only one of sound, vibration or LED, in that order of precedence. For
     * example, sounds off and vibration on yield DEFAULT_VIBRATE and a vibration pattern but no
     * lights. ledEnabled starts true so that it stays true only in the LED branch and in the
     * no-user branch.
     */
    private void applyDefaults() {

        boolean ledEnabled = true;
        boolean sound = false;

        boolean vibrate = false;

        if (userInfo != null) {
            if (userInfo.getSettingsNotificationSoundsEnable()) {
                defaults |= Notification.DEFAULT_SOUND;
                vibrate = false;
                ledEnabled = false;
                sound = true;
            } else if (userInfo.getSettingsNotificationVibrationEnable()) {
                defaults |= Notification.DEFAULT_VIBRATE;
                vibrate = true;
                ledEnabled = false;
            } else if (userInfo.getSettingsNotificationLedEnable()) {
                defaults |= Notification.DEFAULT_LIGHTS;
                vibrate = false;
            } else {
                vibrate = false;
                ledEnabled = false;
            }
        } else {
            // Without user settings the flags are replaced rather than combined, and sound and
            // vibration are both switched on while ledEnabled keeps its initial true.
            defaults = 7; // Default
            sound = true;
            vibrate = true;
        }

        builder.setDefaults(defaults);

        if (sound) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        if (ledEnabled) {
            //noinspection deprecation
            builder.setLights(Color.BLUE, 300, 3000);
        }

        // Patterns alternate off and on durations in milliseconds. The message pattern starts at
        // once, vibrates 300, pauses 200 and vibrates 300 again; the other pattern is a single 500
        // ms pulse.
        final long[] VIBRATION_PATTERN_MESSAGE = new long[]{
                0, 300, 200, 300
        };
        final long[] VIBRATION_PATTERN_NOTIFICATION = new long[]{
                0, 500
        };
        if (vibrate) {
            if (important) {
                builder.setVibrate(VIBRATION_PATTERN_MESSAGE);
            } else {
                builder.setVibrate(VIBRATION_PATTERN_NOTIFICATION);
            }
        }
    }

    /**
     * Does nothing below Android O; on O and later the importance passed in is given to the
     * channel registered under channelId.
     */
    private void createChannel(NotificationManager notificationManager, int channelImportance) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public NotificationBuilder buildExternalNotification(String title, String message, Bitmap largeIcon, @Nullable Bitmap bigPicture) {
        // NEW_TASK together with CLEAR_TASK makes a tap discard any existing task and start
        // MainActivity fresh with the stored extras.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(extras);

        PendingIntent resultPendingIntent;

        // Android S and later require an explicit mutability flag. FLAG_UPDATE_CURRENT keeps one
        // pending intent per request code and refreshes its extras, whereas older releases cancel
        // the previous pending intent and create a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            resultPendingIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // A new builder replaces any earlier one, so calling a second build method discards the
        // first configuration.
        builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // resolveSmallIcon reads notificationType, so callers must set the type before reaching
        // this point.
        if (largeIcon == null) {
            builder.setSmallIcon(resolveSmallIcon());
        } else {
            builder.setSmallIcon(resolveSmallIcon());
            builder.setLargeIcon(largeIcon);
        }
        builder.setLargeIcon(largeIcon);

        // The expanded big-picture style is applied only when a picture is supplied; otherwise the
        // builder keeps its default style.
        if (bigPicture != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bigPicture);
            builder.setStyle(bigPictureStyle);
        }

        // Auto-cancel removes the notification from the shade when its content intent fires.
        builder.setAutoCancel(true);
        builder.setContentIntent(resultPendingIntent);

        builder.setChannelId(channelId);

        return this;
    }

    public NotificationBuilder buildExternalNotification(String title, String message, Bitmap largeIcon) {
        return buildExternalNotification(title, message, largeIcon, null);
    }


    /**
     * Marks the notification important for the vibration pattern and builds the base notification.
     * It then raises priority for pre-O devices and requests a high-importance channel for O and
     * later.
     */
    public NotificationBuilder buildImportantExternalNotification(String title, String message, Bitmap largeIcon) {
        important = true;
        buildExternalNotification(title, message, largeIcon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //noinspection deprecation
            channelImportance = NotificationManager.IMPORTANCE_HIGH;
        }

        return this;
    }

    /**
     * The type is set before building so that resolveSmallIcon returns the forum icon; priority
     * and channel importance are then lowered.
     */
    public NotificationBuilder buildNewConversationGroupMessageExternalNotification(String title, String message, Bitmap largeIcon) {

        notificationType = NotificationType.NEW_CONVERSATION_GROUP_MESSAGE;

        buildExternalNotification(title, message, largeIcon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //noinspection deprecation
            channelImportance = NotificationManager.IMPORTANCE_LOW;
        }

        return this;
    }

    public NotificationBuilder buildNewPortalTopicExternalNotification(String title, String message, Bitmap largeIcon) {
        return buildNewPortalTopicExternalNotification(title, message, largeIcon, null);
    }

    /**
     * Uses the same low priority and low channel importance as group messages, but puts the
     * notification in the social category and allows a big picture.
     */
    public NotificationBuilder buildNewPortalTopicExternalNotification(String title, String message, Bitmap largeIcon, @Nullable Bitmap bigPicture) {
        buildExternalNotification(title, message, largeIcon, bigPicture);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //noinspection deprecation
            channelImportance = NotificationManager.IMPORTANCE_LOW;
        }

        return this;
    }

    /**
     * Default priority and channel importance in the social category; the reply and reply-vote
     * builders below apply the same three settings.
     */
    public NotificationBuilder buildNewTopicFavoriteExternalNotification(String title, String message, Bitmap largeIcon) {
        buildExternalNotification(title, message, largeIcon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //noinspection deprecation
            channelImportance = NotificationManager.IMPORTANCE_DEFAULT;
        }

        return this;
    }

    @SuppressWarnings("SameParameterValue")
    public NotificationBuilder buildNewTopicReplyExternalNotification(String title, String message, Bitmap largeIcon, boolean isPrivate) {
        buildExternalNotification(title, message, largeIcon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //noinspection deprecation
            channelImportance = NotificationManager.IMPORTANCE_DEFAULT;
        }

        return this;
    }

    public NotificationBuilder buildNewTopicReplyVoteExternalNotification(String title, String message, Bitmap largeIcon) {
        buildExternalNotification(title, message, largeIcon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //noinspection deprecation
            channelImportance = NotificationManager.IMPORTANCE_DEFAULT;
        }

        return this;
    }

    /**
     * Marks the notification private and uses the given builder as the redacted version shown on a
     * secure lock screen. That builder is built immediately, so later changes to it are not
     * reflected.
     */
    public NotificationBuilder buildPrivateExternalNotification(String title, String message, Bitmap largeIcon, NotificationCompat.Builder privateEquivalentNotificationBuilder) {
        buildExternalNotification(title, message, largeIcon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        }
        //noinspection deprecation
        builder.setPublicVersion(privateEquivalentNotificationBuilder.build());

        return this;
    }

    /**
     * Combines the important path with private visibility; the channel importance ends as high,
     * the same value that buildImportantExternalNotification sets.
     */
    @SuppressWarnings("SameParameterValue")
    public NotificationBuilder buildPrivateImportantExternalNotification(String title, String message, Bitmap largeIcon, NotificationCompat.Builder privateEquivalentNotificationBuilder) {
        important = true;
        buildImportantExternalNotification(title, message, largeIcon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        }
        //noinspection deprecation
        builder.setPublicVersion(privateEquivalentNotificationBuilder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //noinspection deprecation
            channelImportance = NotificationManager.IMPORTANCE_HIGH;
        }

        return this;
    }

    /**
     * NEW_MESSAGE is set before delegating so that the chat bubble icon is chosen when the builder
     * is created.
     */
    public NotificationBuilder buildPrivateNewMessageExternalNotification(String title, String message, Bitmap largeIcon, NotificationCompat.Builder privateEquivalentNotificationBuilder) {

        notificationType = NotificationType.NEW_MESSAGE;
        return buildPrivateImportantExternalNotification(title, message, largeIcon, privateEquivalentNotificationBuilder);
    }

    public NotificationBuilder buildPublicNewMessageExternalNotification(String title, String message, Bitmap largeIcon) {

        notificationType = NotificationType.NEW_MESSAGE;
        return buildImportantExternalNotification(title, message, largeIcon);
    }

    /**
     * Null until a build method has run; a caller can build the result and pass it as the public
     * version of another notification.
     */
    public NotificationCompat.Builder getNotificationCompatBuilder() {
        return builder;
    }

    @SuppressWarnings("UnusedReturnValue")
    public void show() {
        // Defaults must go onto the builder before build(), because the built Notification does
        // not follow later builder changes.
        applyDefaults();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created here rather than in the build methods, so the importance chosen
        // by the last build call is the one used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelImportance == -1) {
                //noinspection deprecation
                channelImportance = NotificationManager.IMPORTANCE_DEFAULT;
            }
            createChannel(manager, channelImportance);
        }

        Notification notification = builder.build();

        // This check reads the LED setting directly rather than the branch taken in applyDefaults,
        // so lights are set whenever that setting is on, even when sound took precedence there.
        // These fields replace the 300/3000 timing from setLights with 1000 ms on and 3000 ms off.
        if (userInfo == null || userInfo.getSettingsNotificationLedEnable()) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            //noinspection deprecation
            notification.ledARGB = Color.BLUE;
            notification.ledOnMS = 1000;
            notification.ledOffMS = 3000;
        }

        manager.notify(notificationId, notification);
    }

    /**
     * Only these two values change the small icon; every other notification keeps notificationType
     * null.
     */
    private enum NotificationType {
        NEW_MESSAGE,
        NEW_CONVERSATION_GROUP_MESSAGE
    }

}
