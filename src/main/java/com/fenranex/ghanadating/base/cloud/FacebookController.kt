/*
 * Asks the backend whether a Facebook access token is valid and returns the answer as an RxJava
 * Single, with the BackendManager injected lazily through Koin.
 */
package com.fenranex.ghanadating.base.cloud

import com.fenranex.ghanadating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object FacebookController : KoinComponent {
    private val backendManager: Lazy<BackendManager> = inject()

    private fun getBackendManager() = backendManager.value

    fun validateFacebookUser(accessToken: String): Single<Boolean> = rxSingle {
        val backend = getBackendManager().backend()
        backend.facebook.validateFacebookUser(accessToken)
    }
}
