package com.fenranex.ghanadating.base.cloud

import com.fenranex.dating.backend.models.Follower
import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.base.cloud.models.FollowerModel
import com.fenranex.ghanadating.inlines.toModel
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Follows between the logged user and other profiles, keyed by the followed profile's userInfoId.
 */
object FollowerController : KoinComponent {

    private val backendManager: BackendManager by inject()

    private fun toFollowerModel(follower: Follower) =
        FollowerModel(follower.id, follower.createdAt.toDate(), follower.discoveryUser?.toModel())

    /**
     * Whether the logged user follows the profile.
     */
    fun exists(userInfoId: String): Single<Boolean> = rxSingle {
        backendManager.backend().follower.isFollowing(userInfoId)
    }

    fun create(userInfoId: String): Single<FollowerModel> = rxSingle {
        toFollowerModel(backendManager.backend().follower.createFollower(userInfoId))
    }

    fun delete(userInfoId: String): Single<FollowerModel> = rxSingle {
        toFollowerModel(backendManager.backend().follower.deleteFollower(userInfoId))
    }

    /**
     * One page of the users who follow the logged user, newest first.
     */
    fun findMyFollowers(page: Int): Single<List<FollowerModel>> = rxSingle {
        backendManager.backend().follower.myFollowers(page).map { toFollowerModel(it) }
    }
}
