/*
 * Exposes whether the logged-in user is premium as an RxJava Single wrapping a coroutine; no
 * logged-in user or missing user info yields false.
 */
package com.fenranex.ghanadating.base.ads

import com.fenranex.ghanadating.models.User

import io.reactivex.Single

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

import org.koin.standalone.KoinComponent

object PremiumHelper : KoinComponent {

    fun isUserPremiumAsync(): Single<Boolean> {
        return rxSingle {
            checkUserPremium()
        }
    }

    private suspend fun checkUserPremium(): Boolean {
        val userInfo = User.loggedUser?.getUserInfoAsync()?.await()
        return (userInfo?.isPremium ?: false)
    }

}
