/*
 * Cancels this app's posted notifications through the system notification service taken from the
 * application instance: dismiss removes the one posted under the given id, and dismissAll removes
 * all of them.
 */
package com.fenranex.ghanadating.notification;

import android.content.Context;

import com.fenranex.ghanadating.base.Application;

public class NotificationManager {

    public static void dismiss(int id) {
        android.app.NotificationManager manager = (android.app.NotificationManager) Application.Companion.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    public static void dismissAll() {
        android.app.NotificationManager manager = (android.app.NotificationManager) Application.Companion.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
