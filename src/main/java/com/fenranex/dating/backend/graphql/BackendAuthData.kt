package com.fenranex.dating.backend.graphql

/**
 * Who is calling: sent with every request by GraphqlClientManager. A null value leaves its header
 * out.
 */
data class BackendAuthData(
    val sessionToken: String?,
    val installationId: String?
)
