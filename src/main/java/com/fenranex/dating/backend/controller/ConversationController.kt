/*
 * Wraps the backend's GraphQL conversation API in suspend functions for callers that run in
 * coroutines. Each method builds one generated Apollo query or mutation from its arguments and
 * awaits it through a Deferred. It then unwraps the response with throwExceptionsOrGetResponse and
 * maps each conversation or photo fragment into a domain model. The injected ApolloClient is the
 * only shared state, so the methods can be called in any order. @Throws lists GraphqlException and
 * ApolloException so that Java callers see them as checked exceptions.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.ClearConversationMutation
import com.backend.queries.ConversationReadMutation
import com.backend.queries.CountUnreadConversationsQuery
import com.backend.queries.CreateConversationMutation
import com.backend.queries.DeleteConversationMutation
import com.backend.queries.FindConversationPhotosQuery
import com.backend.queries.FindConversationsQuery
import com.backend.queries.GetConversationQuery
import com.backend.queries.SetConversationFavoriteMutation
import com.backend.queries.UnreadConversationsQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Conversation
import com.fenranex.dating.backend.models.Photo
import org.joda.time.DateTime

/**
 * Holds only the ApolloClient passed in, so every method goes through that one client and no
 * result is cached here.
 */
class ConversationController(private val apolloClient: ApolloClient) {

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun clearConversation(
        conversationId: String
    ): Conversation {

        val mutation = ClearConversationMutation(conversationId)

        // The conversation is built from the fragment that the mutation sends back, so the caller
        // gets the server's copy after clearing.
        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().clearConversation.fragments.conversationFragment.let { Conversation(it) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun conversation(
        id: String
    ): Conversation {

        val query = GetConversationQuery(id)

        // Same unwrap-then-map chain as the mutations, but sent with query instead of mutate.
        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().conversation.fragments.conversationFragment.let { Conversation(it) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun conversationPhotos(
        conversationId: String,
        page: Int,
        limit: Int = 20
    ): List<Photo> {

        val query = FindConversationPhotosQuery(conversationId, page, limit)

        // Each photo in the list is mapped on its own. An empty server list gives an empty result.
        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().conversationPhotos.map { it.fragments.photoFragment.let { Photo(it) } }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun conversationRead(
        conversationId: String
    ): Conversation {

        val mutation = ConversationReadMutation(conversationId)

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().conversationRead.fragments.conversationFragment.let { Conversation(it) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun conversations(
        newer: Boolean,
        lastMessageReceivedAt: DateTime?,
        limit: Int? = null
    ): List<Conversation> {

        // Input.optional drops a null argument from the request variables instead of sending an
        // explicit null. For example, conversations(newer = true, lastMessageReceivedAt = null)
        // sends only newer, and the server's defaults apply to the rest.
        val query = FindConversationsQuery(
            lastMessageReceivedAt = Input.optional(lastMessageReceivedAt),
            newer = newer,
            limit = Input.optional(limit))

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().conversations.map { it.fragments.conversationFragment.let { Conversation(it) } }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun countUnreadConversations(): Int {

        val query = CountUnreadConversationsQuery()

        // The count is returned as a plain Int, with no fragment to map.
        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().countUnreadConversations
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createConversation(
        targetUserInfoId: String
    ): Conversation {

        // Takes a user info id, not a conversation id. The new conversation comes from the
        // mutation's result.
        val mutation = CreateConversationMutation(targetUserInfoId)

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().createConversation.fragments.conversationFragment.let { Conversation(it) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun deleteConversation(
        conversationId: String
    ): Conversation {

        val mutation = DeleteConversationMutation(conversationId)

        // Deletion still returns a full conversation fragment, which is mapped like the other
        // results.
        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().deleteConversation.fragments.conversationFragment.let { Conversation(it) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun setConversationFavorite(
        conversationId: String,
        isFavorite: Boolean
    ): Conversation {

        // isFavorite is sent exactly as given, so this one call both marks and unmarks a
        // favourite.
        val mutation = SetConversationFavoriteMutation(conversationId, isFavorite)

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().setConversationFavorite.fragments.conversationFragment.let { Conversation(it) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun unreadConversations(
        limit: Int?
    ): List<Conversation> {

        // A null limit is left out of the request, in the same way as in conversations.
        val query = UnreadConversationsQuery(limit = Input.optional(limit))

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().unreadConversations.map { it.fragments.conversationFragment.let { Conversation(it) } }
    }
}
