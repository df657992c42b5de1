package com.fenranex.ghanadating.base.cloud

import com.fenranex.ghanadating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object ProfileVisitedController : KoinComponent {

    private val backendManager: BackendManager by inject()

    /**
     * Visits to the logged user's profile since they last looked at the visits list.
     */
    fun countUnseenProfileVisits(): Single<Int> = rxSingle {
        backendManager.backend().profileVisit.countUnseenProfileVisits()
    }

    /**
     * Records that the logged user looked at the profile of userInfoId.
     */
    fun create(userInfoId: String) = rxSingle {
        backendManager.backend().profileVisit.createProfileVisit(userInfoId)
    }
}
