/*
 * Bundles what NewProfileAdapter needs to bind one profile: the viewer's UserInfo, the shown
 * DiscoveryUser, an optional native ad and a distance.
 */
package com.fenranex.ghanadating.views.user.newprofile

import com.fenranex.ghanadating.base.ads.nativead.NativeAd
import com.fenranex.ghanadating.base.cloud.models.DiscoveryUser
import com.fenranex.ghanadating.models.UserInfo

class NewProfileItem(val meUserInfo: UserInfo?, val discoveryUser: DiscoveryUser, val nativeAd: NativeAd?, val distance: Int?,
                     val country: String?, val city: String?)
