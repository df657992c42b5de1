package com.fenranex.ghanadating.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Told of connectivity changes (Application registers it) and passes them on to the listeners.
 * The broadcast sent at registration only repeats the current state, so it is not passed on.
 */
class NetworkStatusReceiver : BroadcastReceiver() {

    interface NetworkStatusListener {
        fun onNetworkConnected()
        fun onNetworkDisconnected()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (isInitialStickyBroadcast) {
            return
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val connected = connectivityManager.activeNetworkInfo?.isConnected == true
        for (listener in listeners) {
            if (connected) {
                listener.onNetworkConnected()
            } else {
                listener.onNetworkDisconnected()
            }
        }
    }

    companion object {
        private val listeners = CopyOnWriteArrayList<NetworkStatusListener>()

        fun addListener(listener: NetworkStatusListener) {
            listeners.add(listener)
        }
    }
}
