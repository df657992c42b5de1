package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient

/**
 * Holds the shared client for app-level operations; the app calls none of them yet.
 */
class AppController(private val apolloClient: ApolloClient)
