package com.fenranex.dating.backend.models

import com.backend.queries.FindLikedMeQuery
import org.joda.time.DateTime

/**
 * A user who liked the logged-in user, and when.
 */
class LikedMe(data: FindLikedMeQuery.LikedMe) {
    val discoveryUser: DiscoveryUser = DiscoveryUser(data.discoveryUser.fragments.discoveryUserFragment)
    val likedAt: DateTime = data.likedAt
}
