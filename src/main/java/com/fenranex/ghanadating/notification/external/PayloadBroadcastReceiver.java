/*
 * A lazily created process-wide singleton that fans out each push payload. Registered callbacks
 * receive it first, then the local notifier, then the remote conversation sync, and finally the
 * RxBus.
 */
package com.fenranex.ghanadating.notification.external;

import com.fenranex.ghanadating.base.Application;
import com.fenranex.ghanadating.base.RxBus;
import com.fenranex.ghanadating.notification.local.LocalNotifierManager;
import com.fenranex.ghanadating.notification.sync.RemoteConversationSync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayloadBroadcastReceiver {

	public interface PayloadReceiverCallback {
		void onPayloadReceived(JSONObject payload);
	}

	private static PayloadBroadcastReceiver instance;

	private List<PayloadReceiverCallback> callbacks = new ArrayList<>();
	/**
	 * Created together with the singleton, so Application.Companion.getInstance() must already
	 * return the application the first time getInstance runs.
	 */
	private LocalNotifierManager localNotifier = new LocalNotifierManager(Application.Companion.getInstance());

	public static PayloadBroadcastReceiver getInstance() {
		if (instance == null) {
			instance = new PayloadBroadcastReceiver();
		}

		return instance;
	}

	public void add(PayloadReceiverCallback callback) {
		callbacks.add(callback);
	}

	/**
	 * Callbacks run over a snapshot, so one may remove itself mid-dispatch. A callback added twice
	 * is called twice.
	 */
	public void onPayloadReceived(JSONObject data) {

		//noinspection ForLoopReplaceableByForEach
		List<PayloadReceiverCallback> snapshot = new ArrayList<>(callbacks);
		for (int index = 0; index < snapshot.size(); index++) {
			snapshot.get(index).onPayloadReceived(data);
		}
		localNotifier.onPayloadReceived(data);
		RemoteConversationSync.Companion.getInstance().sync(data);
		RxBus.Companion.getInstance().send(data);
	}

	/**
	 * List.remove drops only the first equal entry, so a callback added twice keeps one
	 * registration.
	 */
	public void remove(PayloadReceiverCallback callback) {
		callbacks.remove(callback);
	}

}
