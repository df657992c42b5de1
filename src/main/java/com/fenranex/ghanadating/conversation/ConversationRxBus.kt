/*
 * Event bus for conversation actions: producers push Item subclasses onto a PublishSubject, and
 * the ConversationSync created in init is the subscriber that acts on them. A PublishSubject only
 * delivers items emitted after a subscription exists, so creating ConversationSync during
 * construction means every item sent through this object afterwards reaches it. Each event is an
 * Item subclass carrying the id of the conversation it applies to.
 */
package com.fenranex.ghanadating.conversation

import androidx.lifecycle.LifecycleObserver
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.NetworkStatusReceiver
import io.reactivex.subjects.PublishSubject

/**
 * Class which every item with [NormalConversation] needs to be sent to [ConversationRxBus].
 */
class ConversationRxBus : NetworkStatusReceiver.NetworkStatusListener, LifecycleObserver {

    val bus: PublishSubject<Item> = PublishSubject.create<Item>()

    val conversationSync: ConversationSync

    /**
     * bus is declared above this block, so it is already initialised when ConversationSync
     * subscribes to it from its own init.
     */
    init {
        //This singleton class make sure there is always one subscription for conversation events.
        conversationSync = ConversationSync(this)
    }

    override fun onNetworkDisconnected() {
    }

    override fun onNetworkConnected() {
    }

    fun sendMessageText(conversationId: String, body: String) {
        bus.onNext(ItemMessageText(conversationId, body))
    }

    class ItemMessageText(
        val conversationId: String,
        val body: String
    ) : Item(Type.TYPE_CREATE_NEW_MESSAGE_TEXT)

    class ItemConversationClear(val conversationId: String) :
        Item(Type.TYPE_CONVERSATION_CLEAR)

    class ItemConversationHide(val conversationId: String) :
        Item(Type.TYPE_CONVERSATION_HIDE)

    class ItemConversationUpdateLastMessageReadAt(val conversationId: String) :
        Item(Type.TYPE_CONVERSATION_UPDATE_LAST_MESSAGE_READ_AT)

    enum class Type {
        TYPE_CREATE_NEW_MESSAGE_TEXT,
        TYPE_CONVERSATION_CLEAR,
        TYPE_CONVERSATION_HIDE,
        TYPE_CONVERSATION_UPDATE_LAST_MESSAGE_READ_AT
    }

    open class Item {
        val type: Type
        /**
         * Optional payload: the event subclasses here all use the type-only constructor, so for
         * them it stays null and their data lives in their own fields.
         */
        var item: Any? = null

        constructor(type: Type, item: Any) {
            this.type = type
            this.item = item
        }

        constructor(type: Type) {
            this.type = type
        }
    }

    companion object {
        private val sharedBus = Application.instance.conversationRxBus

        /**
         * Returns the instance held by Application instead of constructing a new one.
         */
        fun getInstance(): ConversationRxBus {
            return sharedBus
        }
    }
}
