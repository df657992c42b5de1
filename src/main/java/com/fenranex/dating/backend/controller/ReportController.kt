/*
 * Sends feedback, or one of three kinds of complaint about another user, each as one mutation that
 * returns a Boolean field of the checked response. Required arguments go straight into the
 * generated mutation, while nullable ones are wrapped with Input.optional. Complaints name their
 * target by userInfoId and add the conversation or photo they concern. The reasons are the
 * generated enum types, so only their declared values can be sent.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CreateConversationComplaintReportMutation
import com.backend.queries.CreateFeedbackMutation
import com.backend.queries.CreateUserComplaintReportMutation
import com.backend.queries.CreateUserProfilePhotoComplaintReportMutation
import com.backend.type.ConversationComplaintReportReason
import com.backend.type.FeedbackReason
import com.backend.type.UserComplaintReportReason
import com.backend.type.UserProfilePhotoComplaintReportReason
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

/**
 * Reports sent by the logged-in user. A null reason or body is left out of the request.
 */
class ReportController(private val apolloClient: ApolloClient) {

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createFeedback(
        reason: FeedbackReason?,
        body: String?
    ): Boolean {
        // Both feedback fields are optional, so createFeedback(null, null) still sends a mutation,
        // just with no variables set.
        val mutation = CreateFeedbackMutation(
            reason = Input.optional(reason),
            body = Input.optional(body)
        )

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().createFeedback
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createConversationComplaintReport(
        targetUserInfoId: String,
        reason: ConversationComplaintReportReason,
        conversationId: String,
        body: String?
    ): Boolean {
        // A conversation complaint needs the conversationId as well as the target and reason; only
        // body may be left out.
        val mutation = CreateConversationComplaintReportMutation(
            targetUserInfoId = targetUserInfoId,
            reason = reason,
            conversationId = conversationId,
            body = Input.optional(body)
        )

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().createConversationComplaintReport
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createUserComplaintReport(
        targetUserInfoId: String,
        reason: UserComplaintReportReason,
        body: String?
    ): Boolean {
        // Only body is optional here; targetUserInfoId and reason must always be given.
        val mutation = CreateUserComplaintReportMutation(
            targetUserInfoId = targetUserInfoId,
            reason = reason,
            body = Input.optional(body)
        )

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().createUserComplaintReport
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createUserProfilePhotoComplaintReport(
        targetUserInfoId: String,
        reason: UserProfilePhotoComplaintReportReason,
        photoId: String,
        body: String?
    ): Boolean {
        // photoId names the reported photo of the target user, and body stays optional as in the
        // other complaints.
        val mutation = CreateUserProfilePhotoComplaintReportMutation(
            targetUserInfoId = targetUserInfoId,
            reason = reason,
            photoId = photoId,
            body = Input.optional(body)
        )

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().createUserProfilePhotoComplaintReport
    }
}
