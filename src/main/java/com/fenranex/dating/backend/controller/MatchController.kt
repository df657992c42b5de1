/*
 * Handles match data of the logged-in user: a count of unseen matches, a like-or-skip decision per
 * user, and a page of MatchedMe models. Each method awaits one Apollo operation and reads one
 * field of the checked response.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CountUnseenMatchesQuery
import com.backend.queries.CreateMatchMutation
import com.backend.queries.FindMatchedMeQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.MatchedMe

class MatchController(private val apolloClient: ApolloClient) {

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun countUnseenMatches(): Int {
        val query = CountUnseenMatchesQuery()

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().countUnseenMatches
    }

    /**
     * Records that the logged-in user likes (status = true) or skips the user contactUserId (a
     * userInfoId).
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createMatch(
        contactUserId: String,
        status: Boolean
    ): Boolean {
        // status goes through unchanged, so createMatch(id, false) records a skip through the same
        // mutation as a like.
        val mutation = CreateMatchMutation(contactUserId, status)

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().createMatch
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun matchedMe(
        page: Int,
        limit: Int = 20
    ): MutableList<MatchedMe> {
        val query = FindMatchedMeQuery(page, limit)

        // The mapped list is copied into a MutableList, so the caller can add or remove entries
        // without affecting anything here.
        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().matchedMe.map { MatchedMe(it) }.toMutableList()
    }
}
