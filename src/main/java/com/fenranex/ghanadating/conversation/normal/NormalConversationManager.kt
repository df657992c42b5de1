/*
 * Turns an image file into a photo message: the file is compressed, uploaded through the backend
 * as a message, and the result is converted to a RoomMessage. Progress goes to an optional
 * callback: 15 before the upload, a value scaled from the upload percent during it, and 100 once
 * the message exists. The backend manager comes from Koin and is resolved on first use.
 */
package com.fenranex.ghanadating.conversation.normal

import com.parse.ParseException
import com.fenranex.dating.backend.models.Message
import com.fenranex.ghanadating.base.BackendManager
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.libs.uploader.PhotoUploaderV3
import com.fenranex.ghanadating.models.room.RoomMessage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Creates new messages in normal conversations.
 */
object NormalConversationManager : KoinComponent {

    private val backendLazy: Lazy<BackendManager> = inject()

    interface ProgressCallback {
        fun progress(progress: Int)
        fun done(message: RoomMessage)
        fun error(error: ParseException)
    }

    interface NewMessageCallback {
        fun differentConversationMessage()
        fun done(message: RoomMessage)
        fun error(error: ParseException)
    }

    private fun getBackendManager() = backendLazy.value

    //
    //PHOTO
    //

    fun createPhotoAsync(
        conversationId: String,
        file: File,
        progressCallback: ((Int) -> Unit)?
    ): Single<RoomMessage> {
        // Compression runs on a new thread and its result is observed on the main thread, so
        // createPhotoMessage is called, and reports 15, on the main thread.
        return PhotoUploaderV3(file)
            .compress(800, 800)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { resizedFile ->
                createPhotoMessage(progressCallback, conversationId, resizedFile)
            }.flatMap {
                toModelWithProgress(progressCallback, it)
            }
    }

    private fun toModelWithProgress(progressCallback: ((Int) -> Unit)?, pmessage: Message): Single<RoomMessage> {
        // Reported only after the backend has returned the message, so 100 means the upload is
        // finished.
        progressCallback?.invoke(100)
        return Single.just(pmessage.toModel())
    }

    private fun createPhotoMessage(
        progressCallback: ((Int) -> Unit)?,
        conversationId: String,
        resizedFile: File
    ): Single<Message> {
        progressCallback?.invoke(15)
        return rxSingle {
            val message = getBackendManager().backend().message.createMessagePhoto(
                conversationId,
                resizedFile,
                DateTime()
            ) {
                // Upload progress is mapped onto the 15..100 range
                val currentProgress = 85f / 100 * it.percent + 15f
                progressCallback?.invoke(currentProgress.toInt())
            }
            message
        }
    }

}
