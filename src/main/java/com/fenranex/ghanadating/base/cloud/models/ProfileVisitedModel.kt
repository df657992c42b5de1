/*
 * Records when a visit happened and which discovery user it concerns.
 */
package com.fenranex.ghanadating.base.cloud.models

import java.util.Date

class ProfileVisitedModel(var id: String) {
    var lastVisitAt: Date? = null
    var discoveryUser: DiscoveryUser? = null
}
