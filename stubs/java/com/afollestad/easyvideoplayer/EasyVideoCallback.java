// Stand-in for EasyVideoPlayer (com.afollestad:easyvideoplayer), which no registry serves: the
// player's event callback.
package com.afollestad.easyvideoplayer;

import android.net.Uri;

public interface EasyVideoCallback {
    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player);

    void onBuffering(int percent);

    void onError(EasyVideoPlayer player, Exception e);

    void onCompletion(EasyVideoPlayer player);

    /** For a retry control; this player has none, so it never calls it. */
    void onRetry(EasyVideoPlayer player, Uri source);

    /** For a submit control; this player has none, so it never calls it. */
    void onSubmit(EasyVideoPlayer player, Uri source);
}
