package com.fenranex.ghanadating.notification.external;

import android.content.Context;
import android.content.Intent;

import com.parse.ParsePushBroadcastReceiver;

/**
 * The empty overrides stop Parse from posting or opening anything by itself when a push arrives.
 */
@SuppressWarnings("WeakerAccess")
public class PushBroadcastReceiver extends ParsePushBroadcastReceiver {

	// Suppresses the default Parse handling of received pushes.
	@Override
	protected void onPushReceive(Context context, Intent intent) {
	}

	// Suppresses the default Parse handling of opened pushes.
	@Override
	protected void onPushOpen(Context context, Intent intent) {
	}
}
