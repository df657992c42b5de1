/*
 * Loads a single video by id: the query runs through the Apollo client and is awaited in the
 * calling coroutine.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.GetVideoQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Video

class VideoController(private val apolloClient: ApolloClient) {

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun video(id: String): Video {
        val query = GetVideoQuery(id)

        // GraphQL errors, or a response without data, throw GraphqlException before the video
        // fragment is read into a Video.
        return Video(apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().video.fragments.videoFragment)
    }
}
