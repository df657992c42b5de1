/*
 * Provides an app-wide event bus over one RxJava PublishSubject: callers push Item events with
 * send, and subscribers read them through bus or toObservable. It registers for network status
 * changes and turns them into connected and disconnected events. JSON notification payloads can be
 * sent too, but only new-message payloads become events.
 */
package com.fenranex.ghanadating.base

import com.fenranex.ghanadating.notification.PayloadNotification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

class RxBus: NetworkStatusReceiver.NetworkStatusListener {

    companion object {
        val instance: RxBus
            @JvmName("instanceValue")
            get() {
                return INSTANCE
            }

        fun getInstance(): RxBus = INSTANCE

        /**
         * Takes the bus held by Application, so Application.rxBus must exist before this companion
         * is first used.
         */
        private val INSTANCE = Application.instance.rxBus
    }

    enum class Type {
        TYPE_NETWORK_CONNECTED,
        TYPE_NETWORK_DISCONNECTED,
        TYPE_DISCOVERY_SETTINGS_UPDATED,
        TYPE_RATE_US_VOTED,
        TYPE_LOCATION_PERMISSION_ACCEPTED,
        TYPE_GO_TO_BACKGROUND,
        TYPE_GO_TO_FOREGROUND,
        TYPE_NOTIFICATION_SEEN,
        TYPE_MATCHES_SEEN,
        TYPE_LIKED_ME_SEEN,
        TYPE_NEW_MATCH,
        TYPE_PROFILE_UPDATED,
        TYPE_CONVERSATION_UPDATED,
        TYPE_CONVERSATION_LIST_UPDATED,
        TYPE_CONVERSATION_NEW_MESSAGE,
        TYPE_CONVERSATION_SELECTED_CHANGE,
        TYPE_PROFILE_VISITED_COUNT_CHANGE
    }

    /**
     * A PublishSubject replays nothing, so an event sent while no one is subscribed is lost;
     * hasObservers lets callers check for that.
     */
    private val subject: PublishSubject<Item>

    init {
        NetworkStatusReceiver.addListener(this)
        subject = PublishSubject.create()
    }

    val bus: PublishSubject<Item>
        get() = subject

    fun hasObservers(): Boolean {
        return subject.hasObservers()
    }

    override fun onNetworkConnected() {
        // Sends through the shared instance, not this, so the event reaches the Application-held
        // bus.
        INSTANCE.send(Item(Type.TYPE_NETWORK_CONNECTED))
    }

    override fun onNetworkDisconnected() {
        INSTANCE.send(Item(Type.TYPE_NETWORK_DISCONNECTED))
    }

    fun send(event: Item) {
        subject.onNext(event)
    }

    fun toObservable(): Observable<Item>  {
        return subject
    }

    fun send(data: JSONObject) {
        // Any exception, including a missing conversationId hitting !!, drops the payload
        // silently; a NEW_MESSAGE payload is sent with the conversation id as its item.
        try {
            val notification = PayloadNotification(data)
            when (notification.type) {
                PayloadNotification.Type.NEW_MESSAGE -> bus.onNext(Item(Type.TYPE_CONVERSATION_NEW_MESSAGE, notification.conversationId!!))
                else -> {}
            }
        } catch (_: Exception) {

        }
    }

    class Item {
        val type: Type
        /**
         * Stays null when the type-only constructor is used.
         */
        var item: Any? = null

        constructor(type: Type, value: Any) {
            this.type = type
            this.item = value
        }

        constructor(type: Type) {
            this.type = type
        }
    }
}
