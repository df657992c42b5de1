// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; no served version has
// this API and resolves): it loads no ads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
