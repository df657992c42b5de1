/*
 * Sends one GraphQL mutation that checks a Facebook access token against the backend and returns
 * the Boolean it reports.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.ValidateFacebookUserMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class FacebookController(
    private val apolloClient: ApolloClient
) {
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun validateFacebookUser(accessToken: String): Boolean {
        // This uses mutate rather than query, passes the token unchanged, and returns the
        // validateFacebookUser field as-is; failures come out as the declared exceptions.
        val data = apolloClient.mutate(ValidateFacebookUserMutation(accessToken))
            .toDeferred().await()
            .throwExceptionsOrGetResponse()

        return data.validateFacebookUser
    }
}
