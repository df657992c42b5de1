package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient

/**
 * Holds the shared client for ban operations; the app calls none of them yet.
 */
class BanController(private val apolloClient: ApolloClient)
