/*
 * Sends locally queued chat messages to the backend while the app is in the foreground. Foreground
 * events start or tear down a subscription to the queue table, and a regained connection triggers
 * a one-off read. Both paths hand the first queued entry to sendQueuedMessage. A send creates the
 * message on the backend, deletes the queue entry, then refreshes the conversation, and
 * inFlightIds stops one entry from being sent twice at once.
 */
package com.fenranex.ghanadating.base.queue

import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenranex.dating.backend.models.Message
import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.base.foreground.Foreground
import com.fenranex.ghanadating.conversation.ConversationRxBus
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.inlines.toSingle
import com.fenranex.ghanadating.models.room.RoomMessage
import com.fenranex.ghanadating.models.room.RoomMessageQueue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import java.util.Collections

class MessageQueueManager: QueueManager.QueueManagerInterface, KoinComponent {

    private val backendManager = inject<BackendManager>()
    private val disposables = CompositeDisposable()
    /**
     * Holds the ids of entries whose send chain is still running. It is synchronized because ids
     * are added and removed from io-scheduler threads. An id is released in doFinally, so it is
     * freed on success, on error or on disposal.
     */
    private val inFlightIds: MutableSet<Any?> = Collections.synchronizedSet(HashSet<Any?>())

    private fun getBackendManager() = backendManager.value

    override fun foregroundListener(isForeground: Boolean) {
        if (isForeground) {
            observeQueuedMessages()
        } else {
            // Disposes every subscription, including pending sends. Their doFinally calls then
            // clear inFlightIds, so those entries can be picked up again on the next foreground
            // event.
            disposables.clear()
        }
    }

    override fun internetConnectionListener(isConnected: Boolean) {
        // Does nothing in the background, where the foreground listener has already cleared all
        // subscriptions.
        if (isConnected && Foreground.isForeground()) {
            observeSingleQueue()
        }
    }

    private fun observeQueuedMessages() {
        // Clears first so that a repeated foreground event does not leave two queue subscriptions
        // running side by side.
        disposables.clear()
        val disposable = RoomMessageQueue.findFlowable()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { handleQueuedMessages(it) },
                { onObserveError(it) }
            )
        disposables.add(disposable)
    }

    private fun handleQueuedMessages(list: List<RoomMessageQueue>) {
        // Only the head of the list is sent per emission. The other entries wait for a later
        // emission or read.
        list.firstOrNull()?.let { sendQueuedMessage(it) }
    }

    private fun observeSingleQueue() {
        val disposable = RoomMessageQueue.findSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { handleSingleQueue(it) },
                { onSingleError(it) }
            )
        disposables.add(disposable)
    }

    private fun handleSingleQueue(list: List<RoomMessageQueue>) {
        list.firstOrNull()?.let { sendQueuedMessage(it) }
    }

    private fun sendQueuedMessage(rmq: RoomMessageQueue) {
        // Set.add returns false when the id is already present. An entry that is still being sent
        // is therefore skipped when the queue emits again before its chain finishes.
        if (!inFlightIds.add(rmq.id)) return
        // Both branches send the queued entry as a text message
        val single = if (rmq.type == "text") {
            createMessageText(rmq).map { toRoomMessageText(it) }
        } else {
            createMessageText(rmq).map { toRoomMessageText(it) }
        }
        // Order matters here. The queue entry is deleted only after the backend has accepted the
        // message, and the conversation is synced only after the deletion succeeds.
        val disposable = single
            .flatMap { removeQueuedMessage(rmq, it) }
            .flatMap { syncConversation(rmq, it) }
            .doFinally { inFlightIds.remove(rmq.id) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { onSendSuccess(it) },
                { handleSendError(rmq, it) }
            )
        disposables.add(disposable)
    }

    private fun syncConversation(
        rmq: RoomMessageQueue,
        it: Boolean
    ) = ConversationRxBus.getInstance().conversationSync
        .updateConversationAndMessages(rmq.conversationId)

    private fun removeQueuedMessage(
        rmq: RoomMessageQueue,
        it: RoomMessage
    ) = RoomMessageQueue.remove(rmq.id).toSingle()

    private fun toRoomMessageText(it: Message): RoomMessage = it.toModel()

    private fun handleSendError(rmq: RoomMessageQueue, e: Throwable) {
        // A network failure leaves the entry queued, so a later foreground or reconnect event can
        // retry it. Any other error, such as a null body or an unparsable timestamp in
        // createMessageText, deletes the entry so it is not retried.
        when (e) {
            is ApolloNetworkException -> return
            else -> {
                val disposable = RoomMessageQueue.remove(rmq.id).toSingle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                        { onRemoveSuccess(it) },
                        { onRemoveError(it) }
                    )
                disposables.add(disposable)
            }
        }
    }

    /**
     * Wraps the suspending backend call in a Single. A null body makes the !! throw inside the
     * block, which reaches handleSendError as an error instead of crashing the caller.
     */
    private fun createMessageText(rmq: RoomMessageQueue) = rxSingle {
        getBackendManager().backend().message.createMessageText(
            rmq.conversationId,
            rmq.body!!,
            DateTime.parse(rmq.timestamp)
        )
    }

    private fun onObserveError(e: Throwable) {
    }

    private fun onSingleError(e: Throwable) {
    }

    private fun onSendSuccess(it: Any?) {

    }

    private fun onRemoveError(e: Throwable) {
    }

    private fun onRemoveSuccess(it: Boolean) {

    }

}
