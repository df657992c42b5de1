/*
 * Adds and removes likes on feed posts and checks the current state, all by feedPostId. Each
 * method builds one generated operation, awaits it on the shared Apollo client and returns a
 * Boolean field from the checked response. Nothing is cached, so a check after a create asks the
 * server again.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CreateFeedPostLikeMutation
import com.backend.queries.DeleteFeedPostLikeMutation
import com.backend.queries.IsFeedPostLikedQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

/**
 * Likes of feed posts by the logged-in user.
 */
class LikeController(private val apolloClient: ApolloClient) {

    /**
     * Whether the logged-in user likes the feed post.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun likeFeedPost(feedPostId: String): Boolean {
        // likeFeedPost runs a read-only query. The like itself is added by createFeedPostLike and
        // removed by deleteFeedPostLike.
        val query = IsFeedPostLikedQuery(feedPostId)

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().isFeedPostLiked
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createFeedPostLike(feedPostId: String): Boolean {
        val mutation = CreateFeedPostLikeMutation(feedPostId)

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().createFeedPostLike
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun deleteFeedPostLike(feedPostId: String): Boolean {
        val mutation = DeleteFeedPostLikeMutation(feedPostId)

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().deleteFeedPostLike
    }
}
