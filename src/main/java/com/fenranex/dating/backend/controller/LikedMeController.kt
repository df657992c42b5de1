/*
 * Reads who liked the logged-in user: a count of unseen entries, and a page of LikedMe models
 * built from the raw likedMe items. Each call suspends on one Apollo query and returns a field of
 * the checked response.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CountUnseenLikedMeQuery
import com.backend.queries.FindLikedMeQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.LikedMe

class LikedMeController(private val apolloClient: ApolloClient) {

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun countUnseenLikedMe(): Int {
        val query = CountUnseenLikedMeQuery()

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().countUnseenLikedMe
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun likedMe(
        page: Int,
        limit: Int = 20
    ): List<LikedMe> {
        // Each likedMe item goes to the LikedMe constructor as is, not through a fragment, and the
        // server's order is kept.
        val query = FindLikedMeQuery(page, limit)

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().likedMe.map { LikedMe(it) }
    }
}
