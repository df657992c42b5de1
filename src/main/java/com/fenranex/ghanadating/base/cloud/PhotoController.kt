package com.fenranex.ghanadating.base.cloud

import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.dating.backend.models.Photo
import com.fenranex.ghanadating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import java.io.File

object PhotoController : KoinComponent {

    /**
     * Resolved through Koin on first use. backend() is fetched again on every call rather than
     * cached.
     */
    private val backendManager: BackendManager by inject()

    /**
     * Create a profile photo for the logged user
     */
    fun createProfilePhoto(
        file: File,
        progressListener: ((UploadProgressListener) -> Unit)? = null
    ): Single<Photo> = rxSingle {
        // Nothing is sent until subscription. Each new subscribe starts another upload, and
        // backend failures arrive as onError.
        backendManager.backend().photo.createProfilePhoto(file, progressListener)
    }

    /**
     * Set a profile photo as profile for the logged user
     */
    fun changeProfilePhoto(photoId: String): Single<Boolean> = rxSingle {
        backendManager.backend().photo.changeProfilePhoto(photoId)
    }

    /**
     * Delete a profile photo for the logged user
     */
    fun deleteProfilePhoto(photoId: String): Single<Boolean> = rxSingle {
        backendManager.backend().photo.deleteProfilePhoto(photoId)
    }

    /**
     * Find the photo for a given id
     */
    fun getPhoto(photoId: String): Single<Photo> = rxSingle {
        backendManager.backend().photo.photo(photoId)
    }

    /**
     * Finds the sent photo gallery by conversation
     */
    fun findConversationPhotos(
        conversationId: String,
        page: Int
    ): Single<List<Photo>> = rxSingle {
        backendManager.backend().conversation.conversationPhotos(
            conversationId, page
        )
    }

    /**
     * Find the photo gallery for a given user
     */
    fun findDiscoveryUserProfilePhotos(
        targetUserInfoId: String,
        page: Int
    ): Single<List<Photo>> = rxSingle {
        // Page size is fixed at 50 here, so callers only advance page. The conversation photo
        // query above passes no size and uses whatever the backend applies.
        backendManager.backend().photo.discoveryUserProfilePhotos(
            targetUserInfoId,
            page,
            50
        )
    }
}
