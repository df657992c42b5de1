/*
 * Models one row of the matches list, holding either a match or a native ad. Each constructor sets
 * its own payload and the matching type, so the other payload stays null.
 */
package com.fenranex.ghanadating.views.home.sections.fragments.notifications.matches

import com.fenranex.dating.backend.models.MatchedMe
import com.fenranex.ghanadating.base.ads.nativead.NativeAd

class MatchesListItem {

    enum class Type {
        MATCH,
        NATIVE_AD
    }

    /**
     * The default is overwritten by both constructors.
     */
    var type = Type.MATCH

    var matchedMe: MatchedMe? = null
    var nativeAd: NativeAd? = null

    constructor(matchedMe: MatchedMe) {
        this.matchedMe = matchedMe
        this.type = Type.MATCH
    }

    constructor(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        this.type = Type.NATIVE_AD
    }
}
