/*
 * Wraps six GraphQL read operations on an injected ApolloClient as suspend functions that return
 * DiscoveryUser models. Each one builds a generated query, turns the Apollo call into a Deferred
 * and awaits it, then passes the response through throwExceptionsOrGetResponse before reading
 * fields from its data. Every returned user is built from the discoveryUserFragment embedded in
 * the result, so single lookups and lists share one mapping. The class keeps no state besides the
 * client, so its methods can be called in any order.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.FindAllDiscoveryUsersQuery
import com.backend.queries.FindDiscoveryUsersQuery
import com.backend.queries.FindFriendsQuery
import com.backend.queries.FindFriendsWithoutConversationQuery
import com.backend.queries.GetDiscoveryUserQuery
import com.backend.queries.GetMyDiscoveryUserQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.DiscoveryUser

class DiscoveryUserController(
    private val apolloClient: ApolloClient
) {
    /**
     * The declared exceptions are how failures reach the caller, since the result's fields are
     * read with no null checks.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun discoveryUser(
        userInfoId: String
    ): DiscoveryUser {
        val data =
            apolloClient.query(GetDiscoveryUserQuery(userInfoId)).toDeferred().await()
                .throwExceptionsOrGetResponse()

        return DiscoveryUser(data.discoveryUser.fragments.discoveryUserFragment)
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun discoveryUsers(
        avoidUserInfoIds: List<String>,
        page: Int,
        limit: Int = 20
    ): List<DiscoveryUser> {
        // This constructor takes limit first, then page, then the ids to exclude; for example,
        // page 2 with the default limit gives FindDiscoveryUsersQuery(20, 2, avoidUserInfoIds).
        val data = apolloClient.query(FindDiscoveryUsersQuery(limit, page, avoidUserInfoIds))
            .toDeferred().await()
            .throwExceptionsOrGetResponse()

        // The list keeps the order of the response, one DiscoveryUser per returned item.
        return data.discoveryUsers.map { DiscoveryUser(it.fragments.discoveryUserFragment) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun allDiscoveryUsers(
        page: Int,
        limit: Int = 20
    ): List<DiscoveryUser> {
        // Unlike the other paged queries here, this one takes page before limit, so keep each
        // constructor's order when editing.
        val data = apolloClient.query(FindAllDiscoveryUsersQuery(page, limit))
            .toDeferred().await()
            .throwExceptionsOrGetResponse()

        return data.allDiscoveryUsers.map { DiscoveryUser(it.fragments.discoveryUserFragment) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun myDiscoveryUser(): DiscoveryUser {
        val data =
            apolloClient.query(GetMyDiscoveryUserQuery())
                .toDeferred().await()
                .throwExceptionsOrGetResponse()

        return DiscoveryUser(data.myDiscoveryUser.fragments.discoveryUserFragment)
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun friendsWithoutConversation(
        page: Int,
        limit: Int = 20
    ): List<DiscoveryUser> {
        // Limit comes before page, matching FindDiscoveryUsersQuery and FindFriendsQuery; the
        // default limit of 20 applies when callers omit it.
        val data =
            apolloClient.query(FindFriendsWithoutConversationQuery(limit, page))
                .toDeferred().await()
                .throwExceptionsOrGetResponse()

        return data.friendsWithoutConversation.map { DiscoveryUser(it.fragments.discoveryUserFragment) }
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun friends(
        page: Int,
        limit: Int = 20
    ): List<DiscoveryUser> {
        val data =
            apolloClient.query(FindFriendsQuery(limit, page))
                .toDeferred().await()
                .throwExceptionsOrGetResponse()

        return data.friends.map { DiscoveryUser(it.fragments.discoveryUserFragment) }
    }
}
