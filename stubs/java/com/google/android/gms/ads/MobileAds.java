// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; no served version has
// this API and resolves): it loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** Nothing to set up: this stand-in has no ad network to reach. */
    public static void initialize(Context context) {
    }

    private MobileAds() {
    }
}
