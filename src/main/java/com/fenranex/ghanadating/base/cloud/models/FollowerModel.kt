package com.fenranex.ghanadating.base.cloud.models

import java.util.Date

/**
 * One follow: who follows (discoveryUser, null when that profile is gone) and since when.
 */
class FollowerModel(
    val id: String,
    val createdAt: Date,
    val discoveryUser: DiscoveryUser?
)
