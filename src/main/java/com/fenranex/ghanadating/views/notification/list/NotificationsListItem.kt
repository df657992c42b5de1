package com.fenranex.ghanadating.views.notification.list

import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.models.Notification

/**
 * One row of the notifications list: a notification about a profile visit, or a native ad.
 */
class NotificationsListItem {

    enum class Type {
        NEW_PROFILE_VISITED,
        NATIVE_AD
    }

    val type: Type
    var notification: Notification? = null

    /**
     * Set only for NATIVE_AD rows.
     */
    lateinit var nativeAd: NativeAd

    constructor(notification: Notification) {
        this.notification = notification
        this.type = Type.NEW_PROFILE_VISITED
    }

    constructor(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        this.type = Type.NATIVE_AD
    }
}
