/*
 * Asks the server for its current time with one query and returns the serverTime field as a Joda
 * DateTime.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.GetServerTimeQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import org.joda.time.DateTime

class ServerController(private val apolloClient: ApolloClient) {

    /**
     * The server's clock at the time of the call.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun time(): DateTime {
        val query = GetServerTimeQuery()

        // serverTime is returned as read, with no adjustment for how long the request took.
        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().serverTime
    }
}
