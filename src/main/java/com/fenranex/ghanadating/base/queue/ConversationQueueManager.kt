/*
 * Drains a Room-backed queue of pending conversation operations by running each one against the
 * server and local store, then deleting its queue entry. While the app is in the foreground it
 * watches the queue flowable and dispatches the head entry on each emission; after reconnecting it
 * reads the queue once. dispatchQueueItem routes each entry by its type, and inFlightIds keeps an
 * entry from starting twice while its chain runs. Going to the background disposes every
 * subscription, including chains that are still running.
 */
package com.fenranex.ghanadating.base.queue

import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.base.foreground.Foreground
import com.fenranex.ghanadating.inlines.toSingle
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.models.room.RoomConversationQueue
import com.fenranex.ghanadating.models.room.RoomMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

class ConversationQueueManager: QueueManager.QueueManagerInterface {

    private val disposables = CompositeDisposable()

    /**
     * Ids of queue entries whose chain is still running. The set is synchronized because
     * subscriptions on io threads add and remove ids concurrently.
     */
    private val inFlightIds: MutableSet<Any?> = Collections.synchronizedSet(HashSet<Any?>())

    private fun observeQueue() {
        // Clearing first stops repeated foreground events from stacking several queue observers.
        disposables.clear()
        val disposable = RoomConversationQueue.findFlowable().subscribeOn(
            Schedulers.io()).observeOn(
            Schedulers.io()).subscribe ({ conversationQueue ->
            conversationQueue.firstOrNull()?.let {
                dispatchQueueItem(it)
            }
        },{})
        disposables.add(disposable)
    }

    /**
     * One-shot read of the queue. Unlike observeQueue, it does not clear existing subscriptions.
     */
    private fun processPendingQueue() {
        val disposable = RoomConversationQueue.findSingle().subscribeOn(
            Schedulers.io()).observeOn(
            Schedulers.io()).subscribe ({ conversationQueue ->
            conversationQueue.firstOrNull()?.let {
                dispatchQueueItem(it)
            }
        },{})
        disposables.add(disposable)
    }

    /**
     * Sends the favorite flag, stores the returned conversation locally, then deletes the queue
     * entry. The entry is deleted only after both earlier steps succeed.
     */
    private fun syncFavoriteQueueItem(rcq: RoomConversationQueue) {
        val disposableQueue = ConversationController.updateFavorite(
            rcq.conversationId,
            rcq.booleanValue!!
        ).flatMap {
            RoomConversation.updateConversation(it).toSingle()
        }.flatMap {
            RoomConversationQueue.remove(rcq.id).toSingle()
        }.doFinally { inFlightIds.remove(rcq.id) }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({},{
            handleQueueError(rcq, it)
        })
        disposables.add(disposableQueue)
    }

    private fun syncLastReadQueueItem(rcq: RoomConversationQueue) {
        val disposableQueue = ConversationController.updateLastMessageReadAt(
            rcq.conversationId
        ).flatMap {
            RoomConversation.updateConversation(it).toSingle()
        }.flatMap {
            RoomConversationQueue.remove(rcq.id).toSingle()
        }.doFinally { inFlightIds.remove(rcq.id) }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({},{
            handleQueueError(rcq, it)
        })
        disposables.add(disposableQueue)
    }

    /**
     * Clears the messages remotely and locally, then drops the queue entry.
     */
    private fun processClearMessages(rcq: RoomConversationQueue) {
        val disposableQueue = NormalConversation.clearMessagesFromServerAndLocalAsync(
            rcq.conversationId
        ).flatMap {
            RoomConversationQueue.remove(rcq.id).toSingle()
        }.doFinally { inFlightIds.remove(rcq.id) }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({},{
            handleQueueError(rcq, it)
        })
        disposables.add(disposableQueue)
    }

    /**
     * A network failure keeps the entry so it can be retried, for example after reconnecting. Any
     * other error deletes the entry, so it is not retried.
     */
    private fun handleQueueError(rcq: RoomConversationQueue, error: Throwable) {
        if (error !is ApolloNetworkException) {
            val disposableError = RoomConversationQueue.remove(
                rcq.id
            ).toSingle().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe ({},{})
            disposables.add(disposableError)
        }
    }

    private fun dispatchQueueItem(rcq: RoomConversationQueue) {
        // Set.add returns false when the id is already in flight, so a duplicate emission for a
        // running entry is ignored.
        if (!inFlightIds.add(rcq.id)) return
        // Types 0 to 3 select last-read, clear messages, hide and favorite; any other type starts
        // no chain.
        when (rcq.type) {
            0 -> syncLastReadQueueItem(rcq)
            1 -> processClearMessages(rcq)
            2 -> processHideConversation(rcq)
            3 -> syncFavoriteQueueItem(rcq)
        }
    }

    /**
     * The conversation and its messages are deleted locally before the server hide call. If that
     * call then fails with a network error, the entry stays queued while the local data is already
     * gone.
     */
    private fun processHideConversation(rcq: RoomConversationQueue) {
        val disposableProcess = RoomConversation.findSingle(
            rcq.conversationId
        ).flatMap {
            RoomConversation.remove(rcq.conversationId).toSingle()
        }.flatMap {
            RoomMessage.removeAll(rcq.conversationId).toSingle()
        }.flatMap {
            ConversationController.hide(rcq.conversationId)
        }.flatMap {
            RoomConversationQueue.remove(rcq.id).toSingle()
        }.doFinally { inFlightIds.remove(rcq.id) }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({},{
            handleQueueError(rcq, it)
        })
        disposables.add(disposableProcess)
    }

    /**
     * Background stops all queue work; foreground restarts the observer, which also clears any
     * earlier subscriptions.
     */
    override fun foregroundListener(isForeground: Boolean) {
        if (isForeground) {
            observeQueue()
        } else {
            disposables.clear()
        }
    }

    override fun internetConnectionListener(isConnected: Boolean) {
        // The foreground check is needed because background transitions have already disposed of
        // queue work, and processing should not restart then.
        if (isConnected && Foreground.isForeground()) {
            processPendingQueue()
        }
    }
}
