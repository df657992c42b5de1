// Stand-in for the AppBrain SDK (com.appbrain:appbrain-sdk-android, served only from AppBrain's own
// repository): it has no ads to give. The banner stays empty, and requestAd() tells the
// BannerListener, on the main thread, that no ad is available.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {
    private BannerListener bannerListener;

    public AppBrainBanner(Context context) {
        super(context);
    }

    public BannerListener getBannerListener() {
        return bannerListener;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void requestAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bannerListener != null) {
                bannerListener.onAdRequestDone(false);
            }
        });
    }
}
