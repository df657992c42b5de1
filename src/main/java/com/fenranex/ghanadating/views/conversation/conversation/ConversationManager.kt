/*
 * Loads a conversation from Room first, with an option to force a server fetch, and runs
 * fire-and-forget jobs for the last-read update and the unread badge. Every subscription it starts
 * goes into one CompositeDisposable. After clear() disposes it, any job added later is disposed at
 * once, so clear() belongs at the end of the screen's life.
 */
package com.fenranex.ghanadating.views.conversation.conversation

import android.widget.RelativeLayout
import android.widget.TextView
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.inlines.toSingle
import com.fenranex.ghanadating.inlines.visible
import com.fenranex.ghanadating.models.room.RoomConversation
import com.fenranex.ghanadating.models.room.RoomConversationQueue
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConversationManager {
    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun addDisposable(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    /**
     * Returns null without touching the set when the job yields no disposable.
     */
    private fun addJobDisposable(job: () -> Disposable?): Boolean? {
        return job()?.let {
            disposables.add(it)
        }
    }

    /**
     * Reads Room first. When the lookup succeeds, doOnSuccess starts a server refresh before the
     * stored copy is emitted. When it fails, the server fetch decides what the emitter receives.
     */
    private fun emitConversation(id: String, fetch: () -> Single<NormalConversation>, emitter: SingleEmitter<NormalConversation>) {
        val disposable = RoomConversation.findSingleNotNull(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Refresh from the server without emitting; the local conversation is emitted below
                    refreshInBackground(fetch, it)
                }
                .subscribe(
                        { emitLocalConversation(emitter, it) },
                        { fetchOnError(fetch, emitter, it) }
                )

        addDisposable(disposable)
    }

    /**
     * The result and any error are dropped. The fetch chain already writes the server copy into
     * Room, so the only effect is the updated stored copy.
     */
    private fun refreshInBackground(fetch: () -> Single<NormalConversation>, conversation: RoomConversation) {
        val disposable = fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { ignoreConversation(it) },
                        { ignoreError(it) }
                )

        addDisposable(disposable)
    }

    private fun ignoreConversation(it: NormalConversation?) {

    }

    private fun ignoreError(it: Throwable?) {

    }

    private fun emitLocalConversation(emitter: SingleEmitter<NormalConversation>, conversation: RoomConversation) {
        emitter.onSuccess(conversation.toNormalConversation())
    }

    /**
     * The Room error is discarded; the emitter gets only the fetch's value or error.
     */
    private fun fetchOnError(fetch: () -> Single<NormalConversation>, emitter: SingleEmitter<NormalConversation>, e: Throwable) {
        val disposable = fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { emitFetched(emitter, it) },
                        { emitError(emitter, it) }
                )

        addDisposable(disposable)
    }

    private fun emitFetched(emitter: SingleEmitter<NormalConversation>, conversation: NormalConversation) {
        emitter.onSuccess(conversation)
    }

    private fun emitError(emitter: SingleEmitter<NormalConversation>, e: Throwable) {
        emitter.onError(e)
    }

    fun clear() {
        disposables.dispose()
    }

    /**
     * fetch loads from the server, saves into Room, then rereads Room, so even a forced fetch
     * returns the stored form. Without forceToFetch, Single.create is lazy, and every subscription
     * repeats the Room read and the background refresh.
     */
    fun getConversationOnlineOffline(id: String, forceToFetch: Boolean): Single<NormalConversation> {
        val fetch = {
            ConversationController.findOne(id)
                    .flatMap { RoomConversation.updateConversation(it).toSingle() }
                    .flatMap {
                        RoomConversation.findSingleNotNull(id)
                    }
                    .flatMap { Single.just(it.toNormalConversation()) }
        }

        return if (forceToFetch) {
            fetch()
        } else {
            Single.create {
                emitConversation(id, fetch, it)
            }
        }
    }

    /**
     * Clears the messages on the server and in Room; the emptied list reaches the screen through
     * its Room observer.
     */
    fun clearConversationMessages(conversationId: String): Single<NormalConversation> =
            NormalConversation.clearMessagesFromServerAndLocalAsync(conversationId)

    /**
     * Queues the read-time update on the io scheduler. Both handlers are empty, so success and
     * failure are silent.
     */
    fun updateLastMessageReadAt(conversationId: String) {
        addJobDisposable {
            RoomConversationQueue.createUpdateLastMessageReadAt(conversationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({

                    }, {

                    })
        }
    }

    /**
     * Errors from the count are ignored and leave the badge unchanged.
     */
    fun updateLeftArrowUnreadConversationsCount(container: RelativeLayout, textView: TextView) {
        val updateView: (Int) -> Unit = { it ->
            if (it == 0) {
                textView.text = it.toString()
            } else {
                // Counts above 10 are capped: 12 shows "10+", 7 shows "7", and 0 hides the
                // container.
                textView.text = if (it > 10) "10+" else it.toString()
            }
            container.visible(it > 0)
        }

        addJobDisposable {
            ConversationController.countUnread()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        updateView(it)
                    }, {

                    })
        }
    }
}
