/*
 * Handles profile visits through the shared Apollo client: counting unseen visits to the logged-in
 * user's profile, recording a visit to another profile, and paging through the visits received.
 * Each call builds one generated operation, suspends until it completes and returns one field of
 * the checked response data.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CountUnseenProfileVisitsQuery
import com.backend.queries.CreateProfileVisitMutation
import com.backend.queries.FindProfileVisitsQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.ProfileVisit

class ProfileVisitController(private val apolloClient: ApolloClient) {

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun countUnseenProfileVisits(): Int {
        val query = CountUnseenProfileVisitsQuery()

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().countUnseenProfileVisits
    }

    /**
     * Records that the logged-in user visited the profile of userInfoId.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createProfileVisit(userInfoId: String): Boolean {
        val mutation = CreateProfileVisitMutation(userInfoId)

        // The Boolean is the server's createProfileVisit field as returned. Calling this twice for
        // the same user sends two mutations.
        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().createProfileVisit
    }

    /**
     * A page of the visits to the logged-in user's profile.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun profileVisits(
        page: Int,
        limit: Int = 20
    ): List<ProfileVisit> {
        val query = FindProfileVisitsQuery(page, limit)

        // Each item is unwrapped to its profileVisitFragment before becoming a ProfileVisit, and
        // the server's order is kept.
        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().profileVisits.map { ProfileVisit(it.fragments.profileVisitFragment) }
    }
}
