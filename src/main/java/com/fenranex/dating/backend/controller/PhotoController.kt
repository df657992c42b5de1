package com.fenranex.dating.backend.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.backend.queries.ChangeProfilePhotoMutation
import com.backend.queries.CreateProfilePhotoMutation
import com.backend.queries.DeleteProfilePhotoMutation
import com.backend.queries.FindDiscoveryUserProfilePhotosQuery
import com.backend.queries.FindProfilePhotosQuery
import com.backend.queries.GetPhotoQuery
import com.fenranex.dating.backend.graphql.GraphqlClientManager
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.extensions.throwExceptionsOrGetResponse
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgress
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.dating.backend.models.Photo
import java.io.File
import java.net.URLConnection

/**
 * Controller to query/mutate about photo settings of the authenticated user.
 */
class PhotoController(
        private val gqlClientManager: GraphqlClientManager,
        private val apolloClient: ApolloClient
) {

    /**
     * Delete a profile photo
     *
     * @param id The photo id
     * @return True if the photo has been deleted, else False.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun deleteProfilePhoto(id: String) =
            apolloClient.mutate(DeleteProfilePhotoMutation(id = id)).toDeferred().await()
                    .throwExceptionsOrGetResponse()!!
                    .deleteProfilePhoto

    /**
     * Change the profile photo
     *
     * @param id The photo id
     * @return True if the profile photo has been changed, else False.
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun changeProfilePhoto(id: String) =
            apolloClient.mutate(ChangeProfilePhotoMutation(id = id)).toDeferred().await()
                    .throwExceptionsOrGetResponse()!!
                    .changeProfilePhoto

    /**
     * Create a profile photo
     *
     * @param imageFile The image file
     * @param progressListener Optional listener for the upload progress
     * @return The created photo
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun createProfilePhoto(
            imageFile: File,
            progressListener: ((UploadProgressListener) -> Unit)? = null
    ): Photo {
        // progressListener may be null. It is wrapped either way, so the client always receives
        // uploadProgress.progressListener.
        val uploadProgress = UploadProgress(uploadProgress = progressListener)

        // The upload goes through a client from gqlClientManager that carries the wrapped
        // listener. The other calls here use the injected apolloClient, which gets no listener.
        val graphqlClient = gqlClientManager.getGraphqlClient(
                progressListener = uploadProgress.getProgressListener()
        )

        // The content type comes only from the file name's extension, not the file's bytes. For an
        // extension the JDK map does not know, this is null and is passed on as is.
        val contentType = URLConnection.getFileNameMap().getContentTypeFor(imageFile.name)
        // The mutation references the file by absolute path, so the file must still exist when the
        // call runs.
        val call = graphqlClient.mutate(
                CreateProfilePhotoMutation(file = FileUpload(contentType, imageFile.absolutePath))
        )

        // The !! throws NullPointerException if throwExceptionsOrGetResponse returns null. GraphQL
        // errors are expected to surface as GraphqlException before that.
        return Photo(call.toDeferred().await().throwExceptionsOrGetResponse()!!.createProfilePhoto.fragments.photoFragment)
    }

    /**
     * Returns a list of profile photos of the user with {@param userInfoId}
     *  {@param page}: Start at page (0 by default)
     *  {@param limit}: Page size (20 by default)
     *
     * @param userInfoId The user info id to query
     * @param page Start at this page
     * @param limit The page size
     * @return the photos
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun discoveryUserProfilePhotos(
            userInfoId: String,
            page: Int = 0,
            limit: Int = 20
    ): List<Photo> {
        // page and limit are passed through without checks, so negative or zero values reach the
        // query unchanged.
        return apolloClient.query(
                FindDiscoveryUserProfilePhotosQuery(
                        userInfoId = userInfoId,
                        page = page,
                        limit = limit
                )
        ).toDeferred().await().throwExceptionsOrGetResponse()!!
                .discoveryUserProfilePhotos.map { Photo(it.fragments.photoFragment) }
    }

    /**
     * Returns the photo with the given id
     *
     * @param id The photo id
     * @return the photo
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun photo(id: String): Photo {
        // The !! throws NullPointerException on a null response instead of returning null.
        return Photo(apolloClient.query(
                GetPhotoQuery(
                        id = id
                )
        ).toDeferred().await().throwExceptionsOrGetResponse()!!
                .photo.fragments.photoFragment)
    }

    /**
     * Returns a list of user profile photos
     * @param page Start at this page
     * @param limit The page size
     * @return the photos
     */
    @Throws(GraphqlException::class, ApolloException::class)
    suspend fun profilePhotos(
            page: Int = 0,
            limit: Int = 20
    ): List<Photo> {
        // Same paging as discoveryUserProfilePhotos, but for the authenticated user. An empty
        // result gives an empty list.
        return apolloClient.query(
                FindProfilePhotosQuery(
                        page = page,
                        limit = limit
                )
        ).toDeferred().await().throwExceptionsOrGetResponse()!!
                .profilePhotos.map { Photo(it.fragments.photoFragment) }
    }
}
