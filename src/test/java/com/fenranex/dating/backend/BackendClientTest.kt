/*
 * Robolectric tests that drive the app's GraphQL client against a backend started once for the
 * class. Users are signed up through AppRunner, clients are built through BackendManager or
 * BackendBuilder, and Parse state is torn down after each test. The suspend calls run inside
 * runBlocking. The tests check three things: requests resolve to the signed-up user while an
 * unauthenticated client is refused; upload progress is ordered and ends at Done, with a non-image
 * refused by a typed error; and DateTime values line up between client and server.
 */
package com.fenranex.dating.backend

import com.fenranex.dating.backend.base.BackendBuilder
import com.fenranex.dating.backend.base.BackendConfigData
import com.fenranex.dating.backend.graphql.BackendAuthData
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlException
import com.fenranex.dating.backend.lib.graphql.exceptions.GraphqlExceptionErrorType
import com.fenranex.dating.backend.lib.graphql.upload.Status
import com.fenranex.dating.backend.lib.graphql.upload.UploadProgressListener
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.Application
import com.fenranex.ghanadating.base.BackendManager
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Base64

/**
 * The GraphQL client library against the backend stand-in: what every screen past login rests on.
 */
@RunWith(RobolectricTestRunner::class)
class BackendClientTest {

    companion object {
        private const val PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMQaPgAAAIkAYFvkeRkAAAAAElFTkSuQmCC"

        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /**
     * name becomes the temp file's suffix, so ".png" and ".jpg" set the extension of the uploaded
     * file.
     */
    private fun file(name: String, bytes: ByteArray) =
        File.createTempFile("upload", name).apply { writeBytes(bytes) }

    @Test
    fun sessionTokenHeaderIdentifiesTheUser() = runBlocking {
        val user = AppRunner.signUp("Kofi", "male")
        val userInfoId = user.getUserInfoAsync().blockingGet().objectId
        // The userInfo id from the Parse sign-up must equal the id that the GraphQL client reports
        // for the current user.
        assertEquals(userInfoId, BackendManager().backend(true).userInfo.myUserInfo().id)

        // Same server URL and config, but null auth data, so these requests carry no session.
        val anonymous = BackendBuilder()
            .setGraphqlUrl(Application.instance.getString(R.string.graphql_server_url))
            .setGraphqlAuthData(BackendAuthData(null, null))
            .setConfigData(BackendConfigData("en", "com.fenranex.ghanadating"))
            .build()
        try {
            anonymous.userInfo.myUserInfo()
            fail("a request without the session token was answered")
        } catch (e: GraphqlException) {
            // Any GraphqlException passes except one typed as a photo refusal. Other exception
            // types escape and fail the test.
            assertFalse(e.containsErrorType(GraphqlExceptionErrorType.PhotoNotAllowed))
        }
    }

    @Test
    fun photoUploadReportsProgressAndRefusalIsTyped() = runBlocking {
        AppRunner.signUp("Esi", "female")
        val backend = BackendManager().backend(true)
        val progress = mutableListOf<UploadProgressListener>()
        // The decoded constant followed by 200,000 bytes; ByteArray(n) is zero-filled.
        val image = Base64.getDecoder().decode(PNG) + ByteArray(200_000)
        val photo = backend.photo.createProfilePhoto(file(".png", image)) { progress.add(it) }
        assertTrue(photo.original.url!!.isNotEmpty())
        assertTrue(progress.any { it.status == Status.Uploading && it.percent < 100 })
        assertEquals(UploadProgressListener(100, Status.Done), progress.last())
        // Percents must arrive in non-decreasing order: 10, 60, 100 passes, while 10, 60, 40, 100
        // fails.
        assertEquals(progress.map { it.percent }.sorted(), progress.map { it.percent })

        try {
            backend.photo.createProfilePhoto(file(".jpg", "not an image".toByteArray()))
            fail("a text file was taken as a photo")
        } catch (e: GraphqlException) {
            assertTrue(e.containsErrorType(GraphqlExceptionErrorType.PhotoNotAllowed))
        }
    }

    @Test
    fun dateTimesGoBothWays() = runBlocking {
        // The client is built after the second sign-up, and the first user's userInfo id is passed
        // as the conversation partner.
        val partner = AppRunner.signUp("Yaw", "male").getUserInfoAsync().blockingGet().objectId
        AppRunner.signUp("Akua", "female")
        val backend = BackendManager().backend(true)
        val now = DateTime.now()
        // The server clock must be within 60,000 ms of the local clock, in either direction.
        assertTrue(Math.abs(backend.server.time().millis - now.millis) < 60_000)

        val conversation = backend.conversation.createConversation(partner)
        backend.message.createMessageText(conversation.id, "Hello", now)
        // The two queries bracket the message's DateTime by one minute on each side. The
        // conversation must appear for the earlier bound and be absent for the later one.
        val after = backend.conversation.conversations(true, now.minusMinutes(1)).map { it.id }
        val before = backend.conversation.conversations(true, now.plusMinutes(1)).map { it.id }
        assertTrue(conversation.id in after)
        assertFalse(conversation.id in before)
    }
}
