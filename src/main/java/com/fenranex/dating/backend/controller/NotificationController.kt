/*
 * Runs one GraphQL query through the injected ApolloClient and returns the number of unseen
 * notifications as a single total built from three separate counters in the same response.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CountTotalUnseenNotificationsQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class NotificationController(private val apolloClient: ApolloClient) {
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun countTotalUnseenNotifications(): Int {
        val query = CountTotalUnseenNotificationsQuery()
        val call = apolloClient.query(query)
        val response = call.toDeferred().await()
        val notifications = response.throwExceptionsOrGetResponse()
        // The total is a plain Int sum of the three counts, e.g. 2 profile visits, 1 match and 4
        // likes give 7.
        return (notifications.countUnseenProfileVisits
                + notifications.countUnseenMatches
                + notifications.countUnseenLikedMe)
    }
}
