/*
 * Wraps one Photo as an item for NewProfilePhotosAdapter's grid.
 */
package com.fenranex.ghanadating.views.user.newprofile

import com.fenranex.dating.backend.models.Photo

class NewProfilePhotoItem(val photo: Photo)
