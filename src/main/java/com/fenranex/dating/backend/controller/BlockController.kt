/*
 * Wraps three block operations on the shared Apollo client. Each method builds the generated
 * operation from the userInfoId, suspends on toDeferred().await() until the response arrives, and
 * passes it through throwExceptionsOrGetResponse. It then returns one Boolean field of the
 * response data. The methods share only the injected client, so they need no call order.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.BlockUserMutation
import com.backend.queries.IsUserBlockedQuery
import com.backend.queries.UnblockUserMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

/**
 * Users the logged-in user blocks, by their userInfoId.
 */
class BlockController(private val apolloClient: ApolloClient) {

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun blockUser(userInfoId: String): Boolean {
        val mutation = BlockUserMutation(userInfoId)

        // The Boolean is the server's blockUser field as returned. Nothing is cached here, so
        // isUserBlocked always asks the server again.
        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().blockUser
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun unblockUser(userInfoId: String): Boolean {
        val mutation = UnblockUserMutation(userInfoId)

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().unblockUser
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun isUserBlocked(userInfoId: String): Boolean {
        val query = IsUserBlockedQuery(userInfoId)

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().isUserBlocked
    }
}
