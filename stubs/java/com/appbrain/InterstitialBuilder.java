// Stand-in for the AppBrain SDK (com.appbrain:appbrain-sdk-android, served only from AppBrain's own
// repository): it has no ads to give. As there is never an interstitial to load, a listener
// is told NO_FILL, on the main thread, as soon as it is set, and show() shows nothing.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setListener(final InterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL));
        return this;
    }

    /** Returns whether an interstitial was shown: never, here. */
    public boolean show(Context context) {
        return false;
    }

    private InterstitialBuilder() {
    }
}
