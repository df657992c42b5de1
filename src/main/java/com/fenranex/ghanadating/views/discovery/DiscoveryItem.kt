package com.fenranex.ghanadating.views.discovery

import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser

/**
 * One cell of the discovery grid: a user, or a native ad spanning the whole row.
 */
class DiscoveryItem {

    enum class Type {
        USER,
        NATIVE_AD
    }

    val type: Type
    var discoveryUser: DiscoveryUser? = null
    var nativeAd: NativeAd? = null

    constructor(discoveryUser: DiscoveryUser) {
        this.discoveryUser = discoveryUser
        this.type = Type.USER
    }

    constructor(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        this.type = Type.NATIVE_AD
    }
}
