// Stand-in for the AppBrain SDK (com.appbrain:appbrain-sdk-android, served only from AppBrain's own
// repository): it has no ads to give.
package com.appbrain;

import android.content.Context;

public final class AppBrain {

    /** Nothing to set up: this stand-in has no ad network to reach. */
    public static void init(Context context) {
    }

    private AppBrain() {
    }
}
