/*
 * Holds one row of the conversations list: a Room conversation, a native ad, or a plain marker for
 * the rate-us or app-of-the-day entry. The constructor that runs fixes the type, and only the
 * field that matches it is filled.
 */
package com.fenranex.ghanadating.views.conversation.list.normal

import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.libs.SharedPreferencesHelper
import com.fenranex.ghanadating.models.room.RoomConversation

class ConversationsNormalListItem {

    // region Enums

    enum class Type {
        CONVERSATION,
        NATIVE_AD,
        RATE_US,
        APP_OF_THE_DAY
    }

    // endregion

    // region Attributes

    var conversation: RoomConversation? = null
    var type: Type? = null
        /**
         * Private setter: the type is fixed at construction.
         */
        private set
    var nativeAd: NativeAd? = null
    /**
     * Set only for APP_OF_THE_DAY items, from the preference at construction time; false for every
     * other item.
     */
    var mustShowAppOfTheDayBadge: Boolean = false

    // endregion

    // region Constructors

    constructor(type: Type) {
        this.type = type
        if (type == Type.APP_OF_THE_DAY) {
            mustShowAppOfTheDayBadge =
                SharedPreferencesHelper.getInstance().mustShowConversationsListAppOfTheDay()
        }
    }

    constructor(conversation: RoomConversation) {
        this.conversation = conversation
        type = Type.CONVERSATION
    }

    constructor(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        type = Type.NATIVE_AD
    }

    // endregion


}
