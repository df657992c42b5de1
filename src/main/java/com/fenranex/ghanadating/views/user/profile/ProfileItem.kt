package com.fenranex.ghanadating.views.user.profile

import com.fenranex.ghanadating.models.UserInfo

/**
 * The profile header row: the profile's UserInfo and, when known, where the user is.
 */
class ProfileItem(val userInfo: UserInfo?, val discoveryUser: DiscoveryUser?) {

    /**
     * The part of a discovery user the header shows: a place name and a distance in km. A null
     * value hides that part of the location line.
     */
    class DiscoveryUser(val place: String?, val distance: Int?)
}
