/*
 * Checks the owner's full-screen view of her own photos. The test uploads two photos and opens the
 * gallery at the second one. It sets that photo as the profile photo, waits for the backend to
 * list it first, then deletes it through the menu and a confirmation dialog. Afterwards only the
 * other photo must remain.
 */
package com.fenranex.ghanadating.profile

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.views.gallery.photos.PhotosGalleryActivity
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

/** My own photos full screen: set one as the profile photo, delete one. */
@RunWith(RobolectricTestRunner::class)
class PhotosGalleryActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    /**
     * The menu is read again on each call, since its items change as the screen's state changes.
     */
    private fun menu(screen: PhotosGalleryActivity) = screen.findViewById<Toolbar>(R.id.toolbar).menu

    @Test
    fun setAsProfilePhotoThenDeleteIt() = runBlocking {
        val abla = AppRunner.signUp("Abla", "female")
        AppRunner.uploadProfilePhoto()
        AppRunner.uploadProfilePhoto()
        val backend = AppRunner.backendOf(abla)
        // Destructuring takes the first two photos. The test treats the first as the current
        // profile photo.
        val (current, other) = backend.photo.profilePhotos()

        // As the my-photos grid opens a tapped photo.
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotosGalleryActivity::class.java)
            .putExtra("userId", abla.objectId).putExtra("photoId", other.id)
        val screen = Robolectric.buildActivity(PhotosGalleryActivity::class.java, intent).setup().get()
        AppRunner.idleUntil(15_000) {
            menu(screen).findItem(R.id.action_settings_set_as_user_profile_photo)?.isVisible == true
        }

        menu(screen).performIdentifierAction(R.id.action_settings_set_as_user_profile_photo, 0)
        // After the change, the backend must list the chosen photo first.
        AppRunner.idleUntil(15_000) { runBlocking { backend.photo.profilePhotos().first().id == other.id } }

        // The remove item is waited on until it shows for the chosen photo.
        AppRunner.idleUntil(15_000) { menu(screen).findItem(R.id.action_settings_remove_profile_photo)?.isVisible == true }
        menu(screen).performIdentifierAction(R.id.action_settings_remove_profile_photo, 0)
        (AppRunner.shownDialogOf(screen) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.idleUntil(15_000) { runBlocking { backend.photo.profilePhotos().size == 1 } }
        // The remaining photo is the one not chosen, so the deleted photo was the chosen one.
        assertEquals(current.id, backend.photo.profilePhotos().single().id)
    }
}
