// Stand-in for the AppBrain SDK (com.appbrain:appbrain-sdk-android, served only from AppBrain's own
// repository): it has no ads to give.
package com.appbrain;

public interface BannerListener {
    void onAdRequestDone(boolean adAvailable);

    void onClick();
}
