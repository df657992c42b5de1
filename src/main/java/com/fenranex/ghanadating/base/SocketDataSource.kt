/*
 * Keeps one socket.io connection for the logged-in user and routes the JSON it pushes into the
 * app. connect() first resolves the user's UserInfo on an IO thread, then openSocket builds the
 * socket, subscribes to a channel named after that info's id and connects. The isConnecting flag
 * and the stored socket together keep repeated calls from starting a second lookup or socket. On
 * lifecycle pause the socket disconnects but is kept, so resume only reconnects it;
 * forceDisconnect drops it, so the next connect() opens a fresh one.
 */
package com.fenranex.ghanadating.base

import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.foreground.Foreground
import com.fenranex.ghanadating.libs.Logger
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo
import com.fenranex.ghanadating.notification.external.OnPushReceive
import com.fenranex.ghanadating.notification.external.PayloadBroadcastReceiver
import io.reactivex.schedulers.Schedulers
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONException
import org.json.JSONObject

class SocketDataSource : LifecycleObserver {

    private var socket: Socket? = null;
    private var isConnecting: Boolean = false
    private val pendingEvents = HashMap<String, String>()
    private var userInfoId: String = "";

    /**
     * The getter is renamed because its default JVM name would clash with the explicit
     * getInstance() function below; both return the same shared object.
     */
    companion object {
        @get:JvmName("instanceValue")
        val instance: SocketDataSource = SocketDataSource()

        fun getInstance(): SocketDataSource = instance
    }

    private fun registerListeners() {
        // The channel is built from userInfoId when this runs, so openSocket must set that id
        // before calling this.
        val userInfoChannelName = "user-info-channel-${userInfoId}"
        socket?.apply {
            on(Socket.EVENT_CONNECT, ::onConnected)
            on(Socket.EVENT_DISCONNECT, ::onDisconnected)
            on(userInfoChannelName, ::onUserInfoMessage)
        }
    }

    private fun onConnected(args: Array<Any>) {
        Log.e("Err", " ===> Connected to socket")
    }

    private fun onDisconnected(args: Array<Any>) {
        Log.e("Err", " ===> Disconnected to socket")
    }

    private fun onUserInfoMessage(args: Array<Any>) {
        Log.e("Err", "Running from here")
        try {
            // Only the first event argument is read, and its string form is parsed as a JSON
            // object; a parse failure is logged and the message is dropped.
            val event = args[0]
            val jsonObject = JSONObject(event.toString())
            Logger.error(jsonObject.toString())
            // In the foreground the payload goes to the receiver, otherwise it is shown as a push
            if (Foreground.isForeground()) {
                PayloadBroadcastReceiver.getInstance().onPayloadReceived(jsonObject)
            } else {
                OnPushReceive(Application.instance, Intent(), jsonObject)
            }
        } catch (err: JSONException) {
            Logger.error(err.message)
            err.printStackTrace()
        }
    }

    private fun openSocket(dataSource: SocketDataSource, info: UserInfo) {
        // Assigned before registerListeners so the channel name carries this user's id rather than
        // the empty default.
        dataSource.userInfoId = info.objectId
        val options = IO.Options().apply {
            forceNew = true
            // Throws if no user is logged in by the time the lookup finishes.
            val loggedUser = User.loggedUser!!
            query = "authToken=${loggedUser.sessionToken}&userInfoId=${info.objectId}"
        }
        dataSource.socket = IO.socket(Application.instance.getString(R.string.socket_server_url), options)
        dataSource.registerListeners()
        dataSource.socket?.connect()
        // The flag clears once connect() has been issued, not when the connection is confirmed.
        dataSource.isConnecting = false
    }

    private fun onConnectFailed(dataSource: SocketDataSource, throwable: Throwable) {
        dataSource.isConnecting = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        try {
            // The socket reference is kept, so the connect() from onResume skips the lookup and
            // reuses this socket.
            socket?.disconnect()
        } catch (ignored: Exception) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        connect()
    }

    fun connect() {
        if (!isConnecting && socket == null) {
            if (User.isLogged()) {
                User.loggedUser?.let { user ->
                    user.userInfoAsync?.let { async ->
                        // Set once a lookup starts; openSocket or onConnectFailed clears it.
                        isConnecting = true

                        val singleObservable = async
                            .subscribeOn(Schedulers.io())
                        singleObservable.observeOn(Schedulers.io())
                            ?.subscribe(
                                { info: UserInfo ->
                                    openSocket(
                                        this,
                                        info
                                    )
                                },
                                { err: Throwable ->
                                    onConnectFailed(
                                        this,
                                        err
                                    )
                                })
                    }
                }
                // Returns even when the user has no userInfoAsync, in which case nothing is
                // started and isConnecting stays false.
                return
            }
        }
        // Reached when a socket already exists, a lookup is in flight, or no user is logged in;
        // with no socket yet this call does nothing.
        socket?.connect()
    }

    fun forceConnect() {
        connect()
    }

    fun forceDisconnect() {
        socket?.disconnect()
        // With socket null, the next connect() runs a new UserInfo lookup and builds a new socket.
        socket = null
    }
}
