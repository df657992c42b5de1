/*
 * Wraps the backend's conversation calls as RxJava Singles: each method runs one backend call
 * inside rxSingle, so the call starts only on subscription and any thrown exception reaches the
 * subscriber as an error. Conversation results are converted with toModel before emission, and the
 * shared BackendManager is resolved lazily through Koin on first access.
 */
package com.fenranex.ghanadating.base.cloud

import com.fenranex.dating.backend.models.Photo
import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.base.cloud.models.NormalConversation
import com.fenranex.ghanadating.inlines.toModel
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object ConversationController: KoinComponent {
    val backendManager: BackendManager by inject()

    /**
     * The page size is fixed at 30, so callers pass only the page index.
     */
    fun conversationPhotos(conversationId: String, page: Int): Single<List<Photo>> = rxSingle {
        backendManager.backend().conversation.conversationPhotos(conversationId, page, 30)
    }

    fun countUnread(): Single<Int> =
            rxSingle {
                backendManager.backend().conversation.countUnreadConversations()
            }

    fun find(isNew: Boolean, lastMessageReceivedAtString: String?, limit: Int?) = rxSingle {
        // A null string means no time filter; a malformed one makes DateTime.parse throw, which
        // fails the Single.
        val lastMessageReceivedAt = lastMessageReceivedAtString?.let { DateTime.parse(it) }
        backendManager.backend().conversation.conversations(isNew, lastMessageReceivedAt, limit).map { it.toModel() }
    }

    fun findOne(conversationId: String) = rxSingle {
        backendManager.backend().conversation.conversation(conversationId).toModel()
    }

    fun findUnread(limit: Int) =
            rxSingle {
                backendManager.backend().conversation.unreadConversations(limit)
                        .map { it.toModel() }
            }

    fun hide(id: String) =
            rxSingle {
                // Hiding is done through the backend's delete call.
                backendManager.backend().conversation.deleteConversation(id).toModel()
            }

    fun updateFavorite(id: String, favorite: Boolean) =
            rxSingle {
                backendManager.backend().conversation.setConversationFavorite(id, favorite).toModel()
            }

    fun updateLastMessageHiddenAt(id: String) =
            rxSingle {
                // Hiding earlier messages goes through the backend's clear call.
                backendManager.backend().conversation.clearConversation(id).toModel()
            }

    fun updateLastMessageReadAt(id: String): Single<NormalConversation> =
            rxSingle {
                backendManager.backend().conversation.conversationRead(id).toModel()
            }
}
