package com.fenranex.ghanadating.base.cloud

import com.fenranex.ghanadating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Admin-only bans of a whole user account, keyed by the Parse user id. Each Single runs its
 * backend call on subscription, and again for every subscription.
 */
object BannedController : KoinComponent {

    private val backendManager: BackendManager by inject()

    fun ban(userId: String) = rxSingle {
        backendManager.backend().ban.banUser(userId)
    }

    fun unban(userId: String) = rxSingle {
        backendManager.backend().ban.unbanUser(userId)
    }

    fun isBanned(userId: String): Single<Boolean> = rxSingle {
        backendManager.backend().ban.isUserBanned(userId)
    }
}
