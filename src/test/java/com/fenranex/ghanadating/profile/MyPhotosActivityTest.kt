/*
 * Checks that a photo picked from the gallery on the my-photos screen is uploaded and shown. The
 * test writes the decoded PNG constant to a temp file, taps upload and chooses the gallery option
 * in the dialog. It then answers the screen's ACTION_GET_CONTENT request with the file's URI
 * through the shadow, since no picker app runs under Robolectric. Finally it waits for the grid to
 * hold one item and the backend to list one profile photo.
 */
package com.fenranex.ghanadating.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.views.myphotos.MyPhotosActivity
import com.parse.ParseTestAccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

/** My photos: a photo picked from the gallery is uploaded and joins the grid. */
@RunWith(RobolectricTestRunner::class)
class MyPhotosActivityTest {

    companion object {
        /**
         * Base64 text that the test decodes into the bytes of the picked file.
         */
        private const val PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMQaPgAAAIkAYFvkeRkAAAAAElFTkSuQmCC"

        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun pickedPhotoIsUploadedAndJoinsTheGrid() = runBlocking {
        val abla = AppRunner.signUp("Abla", "female")
        // As the account menu's "My photos" row opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), MyPhotosActivity::class.java).putExtra("userId", abla.objectId)
        val screen = Robolectric.buildActivity(MyPhotosActivity::class.java, intent).setup().get()
        // The upload button is waited on until it becomes visible, after the screen has loaded.
        AppRunner.idleUntil(15_000) { screen.findViewById<View>(R.id.fab).visibility == View.VISIBLE }

        // Upload button, the picker's gallery button, and the gallery answers with a picture.
        val file = File.createTempFile("picked", ".png").apply { writeBytes(Base64.getDecoder().decode(PNG)) }
        screen.findViewById<View>(R.id.fab).performClick()
        AppRunner.shownDialogOf(screen).findViewById<View>(R.id.gallery_button_linear_layout).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // receiveResult delivers RESULT_OK and the data URI to the activity's result handling, as
        // a real picker would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        val grid = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // A longer 20_000 wait, since the upload goes to the backend before the grid grows from 0
        // to 1.
        AppRunner.idleUntil(20_000) { grid.adapter!!.itemCount == 1 }
        assertEquals(1, AppRunner.backendOf(abla).photo.profilePhotos().size)
    }
}
