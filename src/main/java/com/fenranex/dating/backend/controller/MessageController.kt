/*
 * Wraps the backend's GraphQL message operations as suspend functions that build a generated query
 * or mutation, send it through Apollo, await the deferred result and convert each returned
 * messageFragment into a Message. Failures surface through throwExceptionsOrGetResponse or as
 * ApolloException, as the @Throws annotations declare. Only the photo upload gets its client from
 * gqlClientManager, built around an upload progress listener; every other call uses the injected
 * apolloClient. File uploads send a content type guessed from the file name together with the
 * file's absolute path.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CreatePhotoMessageMutation
import com.backend.queries.CreateTextMessageMutation
import com.backend.queries.CreateVideoMessageMutation
import com.backend.queries.FindMessagesQuery
import com.backend.queries.FindUnreadConversationMessagesQuery
import com.backend.queries.GetMessageQuery
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgress
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.dating.backend.models.Message
import org.joda.time.DateTime
import java.io.File
import java.net.URLConnection

/**
 * Controller for generic messages (text, video, photo, etc).
 */
class MessageController(
    private val gqlClientManager: GraphqlClientManager,
    private val apolloClient: ApolloClient
) {

    /**
     * Create a "photo" message and upload the given image.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createMessagePhoto(
        conversationId: String,
        imageFile: File,
        timestamp: DateTime,
        progressListener: ((UploadProgressListener) -> Unit)? = null
    ): Message {
        // The optional callback is wrapped in UploadProgress, and the listener it yields is passed
        // to getGraphqlClient, so this mutation runs on a client tied to that listener instead of
        // the shared apolloClient.
        val progress = UploadProgress(progressListener)
        val graphqlClient = gqlClientManager.getGraphqlClient(progress.getProgressListener())
        // The JDK file-name map picks the type from the extension, e.g. photo.jpg gives
        // image/jpeg; an unrecognised extension gives null.
        val imageUpload = FileUpload(
            URLConnection.getFileNameMap().getContentTypeFor(imageFile.name),
            imageFile.absolutePath
        )
        val mutation = CreatePhotoMessageMutation(
            conversationId,
            timestamp,
            imageUpload
        )
        val call = graphqlClient.mutate(mutation)
        val response = call.toDeferred().await()
        // Data is read only after this call, so the createPhotoMessage access below runs only when
        // it returned instead of throwing.
        val message = response.throwExceptionsOrGetResponse()
        return Message(message.createPhotoMessage.fragments.messageFragment)
    }

    /**
     * Create a "text" message.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createMessageText(conversationId: String, body: String, timestamp: DateTime): Message {
        val mutation = CreateTextMessageMutation(
            conversationId,
            body,
            timestamp
        )
        // No progress listener is involved here, so the shared apolloClient is used directly.
        val call = apolloClient.mutate(mutation)
        val response = call.toDeferred().await()
        val message = response.throwExceptionsOrGetResponse()
        return Message(message.createTextMessage.fragments.messageFragment)
    }

    /**
     * Create a "video" message and upload the given image and video.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createMessageVideo(
        conversationId: String,
        imageFile: File,
        videoFile: File,
        timestamp: DateTime
    ): Message {
        val imageUpload = FileUpload(
            URLConnection.getFileNameMap().getContentTypeFor(imageFile.name),
            imageFile.absolutePath
        )
        // Each file gets its own content type from its own name, so the still image and the video
        // can be sent with different types in the same mutation.
        val videoUpload = FileUpload(
            URLConnection.getFileNameMap().getContentTypeFor(videoFile.name),
            videoFile.absolutePath
        )
        val mutation = CreateVideoMessageMutation(
            conversationId, imageUpload, videoUpload, timestamp
        )
        // Both uploads go through the shared apolloClient, so unlike the photo path no upload
        // progress is reported.
        val call = apolloClient.mutate(mutation)
        val response = call.toDeferred().await()
        val message = response.throwExceptionsOrGetResponse()
        return Message(message.createVideoMessage.fragments.messageFragment)
    }

    /**
     * Get a message by id.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun message(id: String): Message {
        val query = GetMessageQuery(id)
        val call = apolloClient.query(query)
        val response = call.toDeferred().await()
        val message = response.throwExceptionsOrGetResponse()
        return Message(message.message.fragments.messageFragment)
    }

    /**
     * Get a List of all the unread messages in a conversation.
     *
     * @param [conversationId] conversation id of the messages
     * @param [types] MessageType of the Message
     * @param [limit] number of results to return
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun unreadConversationMessages(
        conversationId: String,
        types: List<String>,
        limit: Int
    ) : List<Message> {
        val query = FindUnreadConversationMessagesQuery(
            conversationId,
            types,
            limit
        )
        val call = apolloClient.query(query)
        val response = call.toDeferred().await()
        // Items are converted in the order the server returned them; an empty result yields an
        // empty list.
        return response.throwExceptionsOrGetResponse()
            .unreadConversationMessages.map { Message(it.fragments.messageFragment) }
    }

    /**
     * Fetches a page of a conversation's messages of the given types, with newer passed through as
     * the query's direction flag and lastMessageCreatedAt as the cursor.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun messages(
        conversationId: String,
        newer: Boolean,
        types: List<String>,
        lastMessageCreatedAt: DateTime?,
        limit: Int?
    ): List<Message> {
        // The generated constructor takes limit before the timestamp, the reverse of this method's
        // parameter order; Input.optional leaves a null limit or timestamp out of the query
        // variables instead of sending it.
        val query = FindMessagesQuery(
            conversationId,
            newer,
            types,
            Input.optional(limit),
            Input.optional(lastMessageCreatedAt)
        )
        val call = apolloClient.query(query)
        val response = call.toDeferred().await()
        return response.throwExceptionsOrGetResponse().messages.map { Message(it.fragments.messageFragment) }
    }
}
