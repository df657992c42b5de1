/*
 * Bridges the backend's count of unseen liked-me entries into an RxJava Single for Rx callers.
 */
package com.fenranex.ghanadating.base.cloud

import com.fenranex.ghanadating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object LikedMeController : KoinComponent {

    val backendManager: BackendManager by inject()

    fun unseenCount(): Single<Int> {
        // rxSingle is cold, so the backend call runs on each subscription and not when this method
        // returns.
        return rxSingle {
            backendManager.backend().likedMe.countUnseenLikedMe()
        }
    }
}
