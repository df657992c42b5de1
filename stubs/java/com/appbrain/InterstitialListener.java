// Stand-in for the AppBrain SDK (com.appbrain:appbrain-sdk-android, served only from AppBrain's own
// repository): it has no ads to give.
package com.appbrain;

public interface InterstitialListener {
    enum InterstitialError {
        NO_FILL,
        ERROR
    }

    void onPresented();

    void onClick();

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);

    void onDismissed(boolean byUser);
}
