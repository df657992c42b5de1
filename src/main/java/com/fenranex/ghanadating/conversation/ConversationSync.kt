/*
 * Carries out conversation events from the bus on IO threads. Each Item is dispatched by its
 * subclass to a handler that starts an Rx chain against the backend and the Room cache, and
 * subscribes it with its own done and error callbacks. Sending text is the longest path: the
 * message is created, then the conversation is fetched again, written to Room and its new messages
 * loaded. The handlers only start work and return, so chains started for successive events can run
 * at the same time.
 */
package com.fenranex.ghanadating.conversation

import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.base.cloud.MessageController
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.conversation.ConversationRxBus.Item
import com.fenranex.ghanadating.conversation.ConversationRxBus.ItemConversationClear
import com.fenranex.ghanadating.conversation.ConversationRxBus.ItemConversationHide
import com.fenranex.ghanadating.conversation.ConversationRxBus.ItemConversationUpdateLastMessageReadAt
import com.fenranex.ghanadating.conversation.ConversationRxBus.ItemMessageText
import com.fenranex.ghanadating.inlines.toSingle
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.models.room.RoomMessage
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

class ConversationSync(conversationRxBus: ConversationRxBus) : Observer<Item> {
    private val disposables = CompositeDisposable()

    init {
        //Subscribe to App event bus.
        conversationRxBus.bus.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(this)
    }

    //
    // Clear conversation of server + local cache.
    //

    private fun clearConversation(item: ItemConversationClear) {
        NormalConversation.clearMessagesFromServerAndLocalAsync(item.conversationId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(::onClearDone, ::onClearError)
    }

    private fun onClearDone(conversation: NormalConversation) {
    }

    private fun onClearError(e: Throwable) {
    }

    //
    // Hide conversation
    //

    private fun hideConversation(item: ItemConversationHide) {
        NormalConversation.hide(item.conversationId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(::onHideDone, ::onHideError)
    }

    private fun onHideDone(conversation: NormalConversation) {
    }

    private fun onHideError(e: Throwable) {
    }

    //
    // SEND MESSSAGE
    //

    private fun sendMessageText(item: ItemMessageText) {
        // The message is stamped with the current time. The refresh in flatMap starts only after
        // the message is created successfully, and the created message itself is dropped in favour
        // of the list of new messages.
        MessageController.createTextMessage(item.conversationId, item.body, DateTime())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { updateConversationAndMessages(item.conversationId) }
            .subscribe(::onMessagesUpdated, ::onMessagesError)
    }

    fun updateConversationAndMessages(conversationId: String): Single<List<RoomMessage>> {
        //Get the conversation
        var conversation: NormalConversation? = null
        return ConversationController.findOne(conversationId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap {
                // The conversation is kept in a local var because the next flatMap receives the
                // result of the Room update, not the conversation, yet it needs the conversation
                // to load the new messages.
                conversation = it
                it.toRoomConversationSingle()
            }.flatMap {
                conversation?.findNewMessagesAsync()
            }
    }

    /**
     * Wraps the Room write as a Single so it can sit inside flatMap chains;
     * updateLastMessageReadAt receives its result as a Boolean.
     */
    private fun NormalConversation.toRoomConversationSingle() =
        RoomConversation.updateConversation(this).toSingle()

    private fun onMessagesUpdated(list: List<RoomMessage>) {
    }

    private fun onMessagesError(e: Throwable) {
    }

    // UPDATE LAST MESSAGE READ AT

    private fun updateLastMessageReadAt(item: ItemConversationUpdateLastMessageReadAt) {
        // The server updates the read time first, and the conversation it returns is then written
        // to Room; if the server call fails, the Room step never runs.
        ConversationController.updateLastMessageReadAt(item.conversationId)
            .flatMap { conversation ->
                conversation.toRoomConversationSingle()
            }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).subscribe(::onNewMessages, ::onLastReadUpdateError)
    }

    private fun onNewMessages(b: Boolean) {
    }

    private fun onLastReadUpdateError(e: Throwable) {
    }

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Item) {

        // Dispatch goes by subclass, not by the type field, and the when has no else branch, so
        // any other Item, including a plain Item built with just a type, is ignored.
        when (t) {
            is ItemMessageText -> sendMessageText(t)
            is ItemConversationClear -> clearConversation(t)
            is ItemConversationHide -> hideConversation(t)
            is ItemConversationUpdateLastMessageReadAt -> updateLastMessageReadAt(t)
        }

    }

    override fun onError(e: Throwable) {

    }
}
