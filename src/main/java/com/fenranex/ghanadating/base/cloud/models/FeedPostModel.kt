package com.fenranex.ghanadating.base.cloud.models

/**
 * Feed post kinds the app can show. The feed is requested with these types, and pushes about a
 * post of any other type are ignored.
 */
class FeedPostModel {

    companion object {
        const val TYPE_PHOTO = "photo"

        val types: List<String> = listOf(TYPE_PHOTO)
    }
}
