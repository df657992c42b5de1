/*
 * Tests playing a video message. Bea sends Ama a video made of a still image and a fake clip. Ama
 * opens the conversation and taps the video's preview. The player must point its `VideoView` at a
 * copy of the clip saved under the app's folder on external storage. That copy must be byte for
 * byte the file that was uploaded.
 */
package com.fenranex.ghanadating.conversation

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.VideoView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.base.cloud.ConversationController
import com.fenranex.ghanadating.views.conversation.conversation.ConversationActivity
import com.fenranex.ghanadating.views.videoplayer.VideoPlayerActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Watching a video message: tapped in the conversation, saved to the gallery and played. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    /**
     * Starts the shared backend once, before any test in this class runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    /**
     * Runs after every test, even a failed one, so Parse state does not carry into the next test.
     */
    @After
    fun tearDown() = ParseTestAccess.destroy()

    /** The app's GraphQL client, rebuilt for the user logged in now. */
    private fun backend() = ConversationController.backendManager.backend(true)

    @Test
    fun tappedVideoIsSavedAndPlayedFromTheGallery() = runBlocking {
        val ama = AppRunner.signUp("Ama", "female")
        val amaInfoId = ama.getUserInfoAsync().blockingGet().objectId
        AppRunner.signUp("Bea", "female")
        val still = File.createTempFile("still", ".png")
        // A 64 x 48 PNG serves as the video's still image.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", still)
        // 50,000 bytes, each its index cut to a byte; the contents vary, so a short or shifted
        // copy fails the comparison at 537.
        val video = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(50_000) { it.toByte() }) }
        val id = backend().conversation.createConversation(amaInfoId).id
        // Sent by Bea; the video's id is kept so its stored name can be read later.
        val videoId = backend().message.createMessageVideo(id, still, video, DateTime()).video!!.id
        AppRunner.logIn(ama)
        backend()
        val app = RuntimeEnvironment.getApplication()
        // Both storage permissions are granted before the screens open, since the copy is written
        // under external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val intent = Intent(app, ConversationActivity::class.java).putExtra(ConversationActivity.PARAM_CONVERSATION_ID, id)
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        // The play icon marks the message as a video, and waiting for it ensures the preview is
        // shown before it is tapped.
        AppRunner.idleUntil(15_000) { conversation.findViewById<View>(R.id.attachment_play_icon_image_view)?.isShown == true }
        conversation.findViewById<View>(R.id.attachment_preview_image_view).performClick()
        val player = AppRunner.follow(conversation, 5_000)
        assertEquals(VideoPlayerActivity::class.java, player.javaClass)

        // Expected location: external storage, then a folder named after the app, then the video's
        // name as the server stores it.
        val saved = File(File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)),
            runBlocking { backend().video.video(videoId).name })
        // Looked up again on every call, taking the first child of the player view as its
        // `VideoView`.
        val videoView = { (player.findViewById<View>(R.id.easy_video_player) as android.view.ViewGroup).getChildAt(0) as VideoView }
        // Robolectric's shadow records the path given to the `VideoView`.
        AppRunner.idleUntil(15_000) { shadowOf(videoView()).videoPath == saved.absolutePath }
        assertArrayEquals(video.readBytes(), saved.readBytes())
    }
}
