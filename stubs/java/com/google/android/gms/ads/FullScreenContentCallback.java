// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; no served version has
// this API and resolves): it loads no ads.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
