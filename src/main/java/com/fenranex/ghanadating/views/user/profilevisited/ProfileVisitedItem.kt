package com.fenranex.ghanadating.views.user.profilevisited

import com.fenranex.dating.backend.models.ProfileVisit

/**
 * One row of the visitors list: a visit to the logged-in user's profile.
 */
class ProfileVisitedItem(val profileVisited: ProfileVisit)
