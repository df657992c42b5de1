package com.fenranex.dating.backend.models

import com.backend.fragment.FollowerFragment
import org.joda.time.DateTime

/**
 * One follow: the user who follows (discoveryUser, null when that profile is gone) and since when.
 */
class Follower(data: FollowerFragment) {
    val id: String = data.id
    val createdAt: DateTime = data.createdAt
    val discoveryUser: DiscoveryUser? = data.discoveryUser?.let { DiscoveryUser(it.fragments.discoveryUserFragment) }
}
