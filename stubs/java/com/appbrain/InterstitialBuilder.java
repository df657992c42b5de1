// Stand-in for the AppBrain SDK (com.appbrain:appbrain-sdk-android, served only from AppBrain's own
// repository): it has no ads to give. As there is never an interstitial to load, preload tells
// the listener NO_FILL, on the main thread, and show() shows nothing.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    private InterstitialListener listener;

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public void preload(Context context) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL));
    }

    /** Returns whether an interstitial was shown: never, here. */
    public boolean show(Context context) {
        return false;
    }

    private InterstitialBuilder() {
    }
}
