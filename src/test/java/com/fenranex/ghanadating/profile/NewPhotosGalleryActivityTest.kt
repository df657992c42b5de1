/*
 * Checks another user's photo opened full screen from their profile, and the report action on it.
 * One user uploads a photo, and a second user opens his profile from a discovery card. The test
 * waits for the photo grid and taps the photo, which starts the gallery activity. It waits for a
 * page's image to show, then triggers report and checks that the started intent carries the
 * owner's info id and the photo id.
 */
package com.fenranex.ghanadating.profile

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.ghanadating.AppRunner
import com.fenranex.ghanadating.R
import com.fenranex.ghanadating.inlines.toModel
import com.fenranex.ghanadating.views.gallery.adapter.NewPhotosGalleryPhotoFragment
import com.fenranex.ghanadating.views.gallery.newgallery.NewPhotosGalleryActivity
import com.fenranex.ghanadating.views.user.newprofile.NewProfileActivity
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

/** Another user's photos full screen, opened from their profile, and reporting one. */
@RunWith(RobolectricTestRunner::class)
class NewPhotosGalleryActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppRunner.startBackend()
    }

    @After
    fun tearDown() = ParseTestAccess.destroy()

    @Test
    fun profilePhotoOpensFullScreenAndCanBeReported() = runBlocking {
        val kojo = AppRunner.signUp("Kojo", "male")
        AppRunner.uploadProfilePhoto()
        // single() throws unless exactly one photo was uploaded.
        val photoId = AppRunner.backendOf(kojo).photo.profilePhotos().single().id
        val esi = AppRunner.signUp("Esi", "female")
        val kojoInfo = AppRunner.infoId(kojo)
        val card = AppRunner.backendOf(esi).discoveryUser.discoveryUser(kojoInfo).toModel()
        val profile = Robolectric.buildActivity(
            NewProfileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewProfileActivity::class.java).putExtra("discoveryUser", card)
        ).setup().get()
        // A var so the polling lambda can store the grid once it exists, because the grid may not
        // be in the layout when polling starts.
        var grid: RecyclerView? = null
        AppRunner.idleUntil(15_000) {
            grid = profile.findViewById(R.id.profilePhotosRecyclerView)
            (grid?.adapter?.itemCount ?: 0) == 1
        }
        // The first photo image view in the grid is the only photo.
        grid!!.findViewById<View>(R.id.profilePhotoImageView).performClick()

        val screen = AppRunner.follow(profile, 5_000) as NewPhotosGalleryActivity
        // A fragment's view can be null before it is created, hence the safe calls. 20_000 leaves
        // room for the image to load.
        AppRunner.idleUntil(20_000) {
            screen.supportFragmentManager.fragments.filterIsInstance<NewPhotosGalleryPhotoFragment>()
                .any { it.view?.findViewById<View>(R.id.photo_scale_image_view)?.visibility == View.VISIBLE }
        }

        // performIdentifierAction runs the menu handler as a tap on the item would.
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings_report, 0)
        val next = AppRunner.nextStarted(5_000)
        // Only the simple class name is compared, taken after the last dot, since that activity's
        // class is not imported here.
        assertEquals("CreateUserProfilePhotoComplaintReportActivity", next.component!!.shortClassName.substringAfterLast('.'))
        assertEquals(kojoInfo, next.getStringExtra("targetUserInfoId"))
        assertEquals(photoId, next.getStringExtra("photoId"))
    }
}
