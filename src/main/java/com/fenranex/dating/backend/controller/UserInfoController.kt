/*
 * Reads the logged-in user's info, maps a Parse user id to a user info id, and marks the liked-me,
 * match and profile-visit lists as seen. The three seen-mark mutations take no arguments and each
 * returns a Boolean field. Each method awaits one Apollo operation on the shared client and reads
 * a single field of the checked response.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.GetMyUserInfoQuery
import com.backend.queries.GetUserInfoIdByUserIdQuery
import com.backend.queries.UpdateLastLikedMeSeenAtMutation
import com.backend.queries.UpdateLastMatchSeenAtMutation
import com.backend.queries.UpdateLastProfileVisitSeenAtMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.UserInfo

class UserInfoController(private val apolloClient: ApolloClient) {

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun myUserInfo(): UserInfo {
        val query = GetMyUserInfoQuery()

        // The response's userInfoFragment is wrapped in the UserInfo model. The query takes no id,
        // so the server decides whose info comes back.
        return UserInfo(apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().myUserInfo.fragments.userInfoFragment)
    }

    /**
     * The user info id of the user with this (Parse User) id.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun userInfoIdByUserId(userId: String): String {
        val query = GetUserInfoIdByUserIdQuery(userId)

        // Only the id of userInfoByUserId is returned. This is the kind of userInfoId that
        // BlockController and FollowerController take.
        return apolloClient.query(query).toDeferred().await().throwExceptionsOrGetResponse().userInfoByUserId.id
    }

    /**
     * Marks the liked-me list as seen now.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun updateLastLikedSeenSeenAt(): Boolean {
        val mutation = UpdateLastLikedMeSeenAtMutation()

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().updateLastLikedMeSeenAt
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun updateLastMatchSeenAt(): Boolean {
        // Like the other seen-mark mutations, this takes no arguments, so the moment recorded is
        // not sent from the device.
        val mutation = UpdateLastMatchSeenAtMutation()

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().updateLastMatchSeenAt
    }

    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun updateLastProfileVisitSeenAt(): Boolean {
        val mutation = UpdateLastProfileVisitSeenAtMutation()

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().updateLastProfileVisitSeenAt
    }
}
