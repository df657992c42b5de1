/*
 * Wraps backend user-info calls as RxJava Singles via rxSingle, using a Koin-injected
 * BackendManager. The caller's user-info id is cached in SharedPreferencesHelper: getMyUserInfoId
 * returns that value unless reload is set or none is stored, and otherwise fetches and saves it;
 * getUserInfoId always queries the backend and leaves the cache alone.
 */
package com.fenranex.ghanadating.base.cloud

import com.fenranex.dating.backend.models.UserInfo
import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object UserInfoController : KoinComponent {
    private val backendManager: BackendManager by inject()

    private fun saveUserInfoId(userInfoId: String) {
        SharedPreferencesHelper.instance.userInfoId = userInfoId
    }

    fun getMyUserInfo(): Single<UserInfo> = rxSingle {
        backendManager.backend().userInfo.myUserInfo()
    }

    fun getMyUserInfoId(userId: String, reload: Boolean = false): Single<String> {
        val sharedInfoId = SharedPreferencesHelper.instance.userInfoId
        // When an id is stored and reload is false, no backend call is made and the userId
        // argument is not used.
        return if (reload || sharedInfoId == null)
            rxSingle {
                backendManager.backend().userInfo.userInfoIdByUserId(userId)
            }.doAfterSuccess {
                saveUserInfoId(it)
            }
        else
            Single.just(sharedInfoId)
    }

    fun getUserInfoId(userId: String): Single<String> = rxSingle {
        backendManager.backend().userInfo.userInfoIdByUserId(userId)
    }

    fun updateLastLikedMeSeenAt(): Single<Boolean> = rxSingle {
        backendManager.backend().userInfo.updateLastLikedSeenSeenAt()
    }

    fun updateLastProfileVisitsSeenAt(): Single<Boolean> = rxSingle {
        backendManager.backend().userInfo.updateLastProfileVisitSeenAt()
    }
}
