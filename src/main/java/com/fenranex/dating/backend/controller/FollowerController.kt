/*
 * Covers the logged-in user following others: a Boolean check, create and delete mutations that
 * wrap the returned followerFragment in a Follower, and a paged list of followers. Each method
 * sends one operation, suspends until it completes and reads a single field of the response data.
 * The methods keep no state between calls and may run in any order.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.CreateFollowerMutation
import com.backend.queries.DeleteFollowerMutation
import com.backend.queries.FindMyFollowersQuery
import com.backend.queries.IsFollowingQuery
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Follower

/**
 * Follows between the logged-in user and other users, by the followed user's userInfoId.
 */
class FollowerController(private val apolloClient: ApolloClient) {

    /**
     * Whether the logged-in user follows the user.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun isFollowing(userInfoId: String): Boolean {
        val query = IsFollowingQuery(userInfoId)

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().isFollowing
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createFollower(userInfoId: String): Follower {
        // Unlike isFollowing, this returns the follow record itself, built from the fragment the
        // mutation sends back.
        val mutation = CreateFollowerMutation(userInfoId)

        return Follower(apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().createFollower.fragments.followerFragment)
    }

    /**
     * Ends the follow; returns it as it was.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun deleteFollower(userInfoId: String): Follower {
        val mutation = DeleteFollowerMutation(userInfoId)

        return Follower(apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().deleteFollower.fragments.followerFragment)
    }

    /**
     * A page of the users who follow the logged-in user, newest first.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun myFollowers(
        page: Int,
        limit: Int = 20
    ): List<Follower> {
        // page and limit go to the server unchanged. Each entry is wrapped in a Follower in the
        // order received, so an empty page yields an empty list.
        val query = FindMyFollowersQuery(page, limit)

        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().myFollowers.map { Follower(it.fragments.followerFragment) }
    }
}
