package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.UnbanUserMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import queries.BanUserMutation
import queries.IsUserBannedQuery

/**
 * Bans of whole user accounts, by the Parse user id. Banning and unbanning need an admin. Ban and
 * ban check use the older client's operations (queries.*), which do the same job.
 */
class BanController(private val apolloClient: ApolloClient) {

    /**
     * Returns the id of the ban.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun banUser(userId: String): String {
        val mutation = BanUserMutation(userId)

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().banUser.fragments.bannedAllFieldsFragment.id
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun unbanUser(userId: String): Boolean {
        val mutation = UnbanUserMutation(userId)

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().unbanUser
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun isUserBanned(userId: String): Boolean {
        val query = IsUserBannedQuery(userId)

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().isUserBanned
    }
}
