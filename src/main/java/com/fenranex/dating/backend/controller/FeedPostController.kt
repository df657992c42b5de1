/*
 * Reads feed posts from the server and turns each generated feedPostFragment into the app's
 * FeedPost model, either as a page or as one post by id. Both methods suspend until their query
 * completes and are declared to throw GraphqlException or ApolloException.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.FindFeedPostsQuery
import com.backend.queries.GetFeedPostQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.FeedPost

class FeedPostController(private val apolloClient: ApolloClient) {

    /**
     * A page of the news feed, only posts whose type is in types.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun feedPosts(
        types: List<String>,
        page: Int,
        limit: Int = 20
    ): List<FeedPost> {

        // page and limit go to the server unchanged. The mapping keeps the server's order and
        // count, so an empty result gives an empty list.
        val query = FindFeedPostsQuery(types, page, limit)

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().feedPosts.map { it.fragments.feedPostFragment.let { FeedPost(it) } }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun feedPost(
        id: String
    ): FeedPost {

        val query = GetFeedPostQuery(id)

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().feedPost.fragments.feedPostFragment.let { FeedPost(it) }
    }
}
