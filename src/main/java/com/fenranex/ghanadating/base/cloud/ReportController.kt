/*
 * Files user feedback and complaint reports about conversations, users and profile photos through
 * the backend's report API, and returns each one as an RxJava Single. Every method gets the
 * Koin-injected BackendManager and passes its arguments unchanged inside rxSingle. Nothing is sent
 * until the Single is subscribed, and each new subscription sends the report again. The Boolean
 * comes straight from the backend, and an exception in the call makes the Single emit an error.
 */
package com.fenranex.ghanadating.base.cloud

import com.backend.type.ConversationComplaintReportReason
import com.backend.type.FeedbackReason
import com.backend.type.UserComplaintReportReason
import com.backend.type.UserProfilePhotoComplaintReportReason
import com.fenranex.ghanadating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object ReportController : KoinComponent {

    /**
     * Koin resolves this lazily, so the BackendManager is looked up on first use rather than when
     * the object is created, and a missing definition fails at that point.
     */
    private val backendLazy = inject<BackendManager>()

    private fun getBackendManager(): BackendManager = backendLazy.value

    /**
     * Both reason and body may be null, and they are sent as they are.
     */
    fun createFeedback(reason: FeedbackReason?, body: String?): Single<Boolean> = rxSingle {
        getBackendManager()
            .backend()
            .report
            .createFeedback(
                reason = reason,
                body = body
            )
    }

    fun createConversationComplaintReport(
        targetUserInfoId: String,
        reason: ConversationComplaintReportReason,
        conversationId: String,
        body: String?
    ): Single<Boolean> = rxSingle {
        getBackendManager()
            .backend()
            .report
            .createConversationComplaintReport(
                targetUserInfoId = targetUserInfoId,
                reason = reason,
                conversationId = conversationId,
                body = body,
            )
    }


    /**
     * Only body is optional here.
     */
    fun createUserComplaintReport(
        targetUserInfoId: String,
        reason: UserComplaintReportReason,
        body: String?
    ): Single<Boolean> = rxSingle {
        getBackendManager()
            .backend()
            .report
            .createUserComplaintReport(
                targetUserInfoId = targetUserInfoId,
                reason = reason,
                body = body,
            )
    }

    fun createUserProfilePhotoComplaintReport(
        targetUserInfoId: String,
        reason: UserProfilePhotoComplaintReportReason,
        photoId: String,
        body: String?
    ): Single<Boolean> = rxSingle {
        getBackendManager()
            .backend()
            .report
            .createUserProfilePhotoComplaintReport(
                targetUserInfoId = targetUserInfoId,
                reason = reason,
                photoId = photoId,
                body = body,
            )
    }
}
