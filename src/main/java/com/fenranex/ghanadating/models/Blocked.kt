package com.fenranex.ghanadating.models

import com.parse.ParseClassName
import com.parse.ParseObject

/**
 * One user blocking another; targetUserInfo is the blocked user's info.
 */
@ParseClassName("Blocked")
class Blocked : ParseObject() {

    val targetUserInfo: UserInfo
        get() = getParseObject(FIELD_TARGET_USER_INFO) as UserInfo

    companion object {
        val FIELD_TARGET_USER_INFO = "targetUserInfo"
    }
}
