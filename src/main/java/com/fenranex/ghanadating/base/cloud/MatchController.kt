/*
 * Exposes two backend calls as cold RxJava Singles: one returns the unseen match count, the other
 * updates a last-match-seen value on user info.
 */
package com.fenranex.ghanadating.base.cloud

import com.fenranex.ghanadating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object MatchController : KoinComponent {

    val backendManager: BackendManager by inject()

    fun unseenCount(): Single<Int> {
        return rxSingle {
            backendManager.backend().match.countUnseenMatches()
        }
    }

    fun updateLastSeenAt(): Single<Boolean> {
        // This write goes through the userInfo backend rather than match, and it runs only on
        // subscription.
        return rxSingle {
            backendManager.backend().userInfo.updateLastMatchSeenAt()
        }
    }

}
