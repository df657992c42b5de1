package com.fenranex.ghanadating.base.ads

import com.fenranex.ghanadating.models.User
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent

object AdsHelper : KoinComponent{
    /**
     * Method to check if user can show ads or not
     */
    private suspend fun shouldShowAds() : Boolean {
        // With no logged user or no user info, isPremium falls back to false, so ads are shown.
        val loggedUser = User.loggedUser
        val userInfo = loggedUser?.userInfoAsync?.await()
        val isPremium = userInfo?.isPremium ?: false
        return !isPremium
    }

    /**
     * Method to generate [Single] having results if user can
     * show ads or not
     */
    fun shouldShowAdsAsync() = rxSingle {
        // The suspend check runs on each subscription and emits one Boolean.
        shouldShowAds()
    }
}
