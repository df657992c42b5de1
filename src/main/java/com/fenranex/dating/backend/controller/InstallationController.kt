/*
 * Sends the device's installation data to the server and later clears fields of it. save passes
 * its seven required strings straight to SaveInstallationMutation and wraps the nullable ones in
 * Input. It then builds an Installation from the saveInstallation data. removeFields is keyed by a
 * server objectId rather than the installationId that save takes, and it sends only the flags
 * chosen in RemoveInstallationFields.
 */
package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.RemoveInstallationFieldsMutation
import com.backend.queries.SaveInstallationMutation
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.models.Installation

/**
 * The server's record of this app installation, keyed by the installation id kept on the device.
 */
class InstallationController(private val apolloClient: ApolloClient) {

    /**
     * Creates or updates the installation with this installationId. A null field is left out of
     * the request.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun save(
        installationId: String,
        pushType: String,
        localeIdentifier: String,
        appVersion: String,
        deviceType: String,
        appIdentifier: String,
        appName: String,
        timeZone: String?,
        deviceToken: String?,
        deviceId: String?,
        rawReferrer: String?,
        appId: String?,
        portalId: String?,
        userId: String?
    ): Installation {
        // Named arguments tie each parameter to its mutation variable, so reordering this list
        // cannot swap two same-typed strings such as appName and appIdentifier.
        val mutation = SaveInstallationMutation(
            installationId = installationId,
            pushType = pushType,
            localeIdentifier = localeIdentifier,
            appVersion = appVersion,
            deviceType = deviceType,
            appIdentifier = appIdentifier,
            appName = appName,
            timeZone = Input.optional(timeZone),
            deviceToken = Input.optional(deviceToken),
            deviceId = Input.optional(deviceId),
            rawReferrer = Input.optional(rawReferrer),
            appId = Input.optional(appId),
            portalId = Input.optional(portalId),
            userId = Input.optional(userId)
        )

        return Installation(apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().saveInstallation)
    }

    /**
     * Clears the chosen fields of the installation with this (server) id.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun removeFields(
        objectId: String,
        fields: RemoveInstallationFields
    ): Boolean {
        // Only the userId flag of fields is sent; with a default RemoveInstallationFields() that
        // flag is false. The Boolean returned is the server's removeInstallationFields field as
        // is.
        val mutation = RemoveInstallationFieldsMutation(objectId, fields.userId)

        return apolloClient.mutate(mutation).toDeferred().await().throwExceptionsOrGetResponse().removeInstallationFields
    }
}
