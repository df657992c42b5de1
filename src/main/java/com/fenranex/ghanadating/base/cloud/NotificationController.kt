/*
 * Exposes the backend's total unseen notification count as an RxJava Single; the request runs only
 * on subscription, and any failure arrives as the Single's error.
 */
package com.fenranex.ghanadating.base.cloud

import com.fenranex.ghanadating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

// Helper functions to handle net calls
object NotificationController: KoinComponent {
    val backendManager by inject<BackendManager>()

    fun totalUnseenCount(): Single<Int> {
        return rxSingle {
            backendManager.backend().notification.countTotalUnseenNotifications()
        }
    }
}
