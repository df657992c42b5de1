/*
 * Sends the logged-in user's position to the server in a single mutation and returns its Boolean
 * updateMyLocation field.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.UpdateMyLocationMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse

class LocationController(private val apolloClient: ApolloClient) {

    /**
     * Stores the logged-in user's position. A null countryCode, country or city is left out of
     * the request.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun updateMyLocation(
        longitude: Double,
        latitude: Double,
        countryCode: String?,
        country: String?,
        city: String?
    ): Boolean {
        // Longitude comes before latitude in both the parameters and the mutation. The named
        // arguments keep the two Doubles from being swapped: longitude 13.4 and latitude 52.5
        // reach the variables of the same names.
        val mutation = UpdateMyLocationMutation(
            longitude = longitude,
            latitude = latitude,
            countryCode = Input.optional(countryCode),
            country = Input.optional(country),
            city = Input.optional(city)
        )

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().updateMyLocation
    }
}
