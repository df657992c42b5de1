package com.fenranex.ghanadating.views.home.tabs.fragments.userinfo

import androidx.annotation.DrawableRes
import com.fenranex.ghanadating.models.User
import com.fenranex.ghanadating.models.UserInfo

/**
 * One row of the account menu: the header with the user, a divider between groups, or an option
 * whose id is reported when it is tapped.
 */
class UserInfoItem {

    enum class Type {
        INFO,
        DIVIDER,
        OPTION
    }

    val type: Type
    var userInfo: UserInfo? = null
    var user: User? = null
    var id: Int = 0
    @DrawableRes
    var icon: Int = 0
    var title: String? = null

    constructor(userInfo: UserInfo?, user: User?) {
        this.userInfo = userInfo
        this.user = user
        this.type = Type.INFO
    }

    constructor() {
        this.type = Type.DIVIDER
    }

    constructor(id: Int, @DrawableRes icon: Int, title: String) {
        this.id = id
        this.icon = icon
        this.title = title
        this.type = Type.OPTION
    }
}
