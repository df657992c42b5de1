package com.fenranex.ghanadating.libs.ads

import com.fenranex.ghanadating.base.BaseActivity

/**
 * Per-screen ads handle, created lazily by BaseActivity.getAds() for the activity that shows the
 * ads.
 */
class Ads(val activity: BaseActivity)
