/*
 * Keeps a list of payload callbacks and forwards each received JSON payload to them. Its static
 * getInstance returns the shared PayloadBroadcastReceiver singleton rather than an instance of
 * this class, and caches it in a static field.
 */
package com.fenranex.ghanadating.notification.external;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OnPushPayloadBroadcastReceiver {

	public interface PayloadReceiverCallback {
		void onPayloadReceived(JSONObject payload);
	}


	private static PayloadBroadcastReceiver instance;

	private List<PayloadReceiverCallback> callbacks = new ArrayList<>();

	public static PayloadBroadcastReceiver getInstance() {
		if (instance == null) {
			instance = PayloadBroadcastReceiver.getInstance();
		}

		return instance;
	}

	public void add(PayloadReceiverCallback callback) {
		callbacks.add(callback);
	}

	/**
	 * Iterating over a copy lets a callback add or remove itself during dispatch without
	 * disturbing the loop.
	 */
	public void onPayloadReceived(JSONObject data) {

		//noinspection ForLoopReplaceableByForEach
		List<PayloadReceiverCallback> snapshot = new ArrayList<>(callbacks);
		for (int index = 0; index < snapshot.size(); index++) {
			snapshot.get(index).onPayloadReceived(data);
		}
	}

	public void remove(PayloadReceiverCallback callback) {
		callbacks.remove(callback);
	}

}
