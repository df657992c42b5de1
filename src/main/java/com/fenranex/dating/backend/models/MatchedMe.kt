package com.fenranex.dating.backend.models

import com.backend.queries.FindMatchedMeQuery
import org.joda.time.DateTime

/**
 * A user the logged-in user matched with, and when.
 */
class MatchedMe(data: FindMatchedMeQuery.MatchedMe) {
    val discoveryUser: DiscoveryUser = DiscoveryUser(data.discoveryUser.fragments.discoveryUserFragment)
    val matchedAt: DateTime = data.matchedAt
}
