/*
 * Fetches discovery users from the backend and turns them into local DiscoveryUser models. Each
 * fetch wraps a suspending backend call in rxSingle, so callers get an RxJava Single. The
 * BackendManager is injected lazily through Koin and resolved only on the first call.
 * fragmentToDiscoveryUser copies a DiscoveryUserFieldsFragment into a model, setting only the
 * fields that are non-null.
 */
package com.fenranex.ghanadating.base.cloud

import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.inlines.dateFromISOString
import com.fenranex.ghanadating.inlines.toModel
import fragment.DiscoveryUserFieldsFragment
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object DiscoveryController : KoinComponent {
    /**
     * Resolved on the first access of value, so Koin must have a BackendManager registered before
     * any fetch runs.
     */
    private val backendManager: Lazy<BackendManager> = inject()

    private fun getBackendManager() = backendManager.value

    /**
     * The call runs only when the Single is subscribed, and a backend exception reaches the
     * subscriber as an error. Each user on the page is converted with toModel.
     */
    fun all(page: Int): Single<List<DiscoveryUser>> = rxSingle {
        getBackendManager().backend().discoveryUser.allDiscoveryUsers(page).map { it.toModel() }
    }

    fun me(): Single<DiscoveryUser> = rxSingle {
        getBackendManager().backend().discoveryUser.myDiscoveryUser().toModel()
    }

    fun get(targetUserInfoId: String): Single<DiscoveryUser> = rxSingle {
        getBackendManager().backend().discoveryUser.discoveryUser(targetUserInfoId).toModel()
    }

    // Converts fragments to Local Models
    fun fragmentToDiscoveryUser(discoveryUser: DiscoveryUserFieldsFragment): DiscoveryUser {
        // Only the two ids are required. Every other field below keeps the model's own value when
        // the fragment's value is null.
        val user = DiscoveryUser(discoveryUser.userId, discoveryUser.userInfoId)
        discoveryUser.displayName?.let { user.displayName = it }
        discoveryUser.age?.let { user.age = it }
        discoveryUser.online?.let { user.online = it }
        discoveryUser.sys?.let { user.sys = it }
        discoveryUser.banned?.let { user.banned = it }
        // A null location skips distance, country and city alike.
        discoveryUser.location?.distance?.let { user.distance = it.toInt() }
        discoveryUser.location?.country?.let { user.country = it }
        discoveryUser.location?.city?.let { user.city = it }
        discoveryUser.profilePhoto?.id?.let { user.profilePhotoId = it }
        discoveryUser.profilePhoto?.thumbnailUrl?.let { user.profilePhotoThumbnailUrl = it }
        discoveryUser.profilePhoto?.originalUrl?.let { user.profilePhotoOriginalUrl = it }
        discoveryUser.profilePhotosCount?.let { user.profilePhotosCount = it }
        discoveryUser.children?.let { user.children = it }
        // The timestamp string is parsed with dateFromISOString before it is stored.
        discoveryUser.lastActiveAt?.let { user.lastActiveAt = it.dateFromISOString() }
        discoveryUser.occupation?.let { user.occupation = it }
        discoveryUser.maritalStatus?.let { user.maritalStatus = it }
        discoveryUser.lookingForRelationship?.let { user.lookingForRelationship = it }
        discoveryUser.education?.let { user.education = it }
        discoveryUser.followersCount?.let { user.followersCount = it }
        return user
    }
}
