package com.fenranex.ghanadating.models

import com.parse.ParseClassName
import com.parse.ParseObject

/**
 * A user's photo, as a user's profilePhoto points to it. The sizes are null when unknown.
 */
@ParseClassName("Photo")
class Photo : ParseObject() {

    val thumbnailUrl: String?
        get() = getString(FIELD_THUMBNAIL_URL)

    val originalUrl: String?
        get() = getString(FIELD_ORIGINAL_URL)

    val originalWidth: Int?
        get() = if (has(FIELD_ORIGINAL_WIDTH)) getInt(FIELD_ORIGINAL_WIDTH) else null

    val originalHeight: Int?
        get() = if (has(FIELD_ORIGINAL_HEIGHT)) getInt(FIELD_ORIGINAL_HEIGHT) else null

    companion object {
        val FIELD_THUMBNAIL_URL = "thumbnailUrl"
        val FIELD_ORIGINAL_URL = "originalUrl"
        val FIELD_ORIGINAL_WIDTH = "originalWidth"
        val FIELD_ORIGINAL_HEIGHT = "originalHeight"
    }
}
