/*
 * Wraps one FollowerModel as an entry for MyFollowersListAdapter.
 */
package com.fenranex.ghanadating.views.followers.my

import com.fenranex.ghanadating.base.cloud.models.FollowerModel

class MyFollowersListItem (var follower: FollowerModel)
