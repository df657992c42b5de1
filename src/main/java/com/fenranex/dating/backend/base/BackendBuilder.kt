/*
 * Collects the GraphQL URL, auth data and config data through chained setters. build then wraps
 * them in a GraphqlClientManager and returns a BackendApp over it.
 */
package com.fenranex.dating.backend.base

import com.fenranex.dating.backend.graphql.BackendAuthData
import com.fenranex.dating.backend.graphql.GraphqlClientManager

class BackendBuilder {

    private var graphqlUrl: String? = null
    private var authData: BackendAuthData? = null
    private var configData: BackendConfigData? = null

    fun setGraphqlUrl(serverUrl: String): BackendBuilder {
        graphqlUrl = serverUrl
        return this
    }

    fun setGraphqlAuthData(authData: BackendAuthData): BackendBuilder {
        this.authData = authData
        return this
    }

    fun setConfigData(configData: BackendConfigData): BackendBuilder {
        this.configData = configData
        return this
    }

    /**
     * All three setters must be called first, or the !! throws NullPointerException. Each call
     * yields a new manager and a new BackendApp.
     */
    fun build(): BackendApp {
        val graphqlClientManager = GraphqlClientManager(
            graphqlUrl = graphqlUrl!!,
            backendAuthData = authData!!,
            backendConfigData = configData!!
        )
        return BackendApp(graphqlClientManager = graphqlClientManager)
    }

}
