// Stand-in for EasyVideoPlayer (com.afollestad:easyvideoplayer), which no registry serves: a
// FrameLayout that plays one video source through android.widget.VideoView (MediaPlayer),
// reporting to an EasyVideoCallback.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class EasyVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private EasyVideoCallback callback;
    private boolean autoPlay;

    public EasyVideoPlayer(Context context) {
        this(context, null);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnCompletionListener(player -> {
            if (callback != null) {
                callback.onCompletion(this);
            }
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            if (callback != null) {
                callback.onError(this, new Exception("MediaPlayer error " + what + " (extra " + extra + ")"));
            }
            return true;
        });
    }

    /** When true, playback starts as soon as a source is prepared. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    /** Prepares {@code source}: a content or remote URI, or a file path (with or without file://). */
    public void setSource(Uri source) {
        if (callback != null) {
            callback.onPreparing(this);
        }
        if (source.getScheme() == null) {
            videoView.setVideoPath(source.getPath());
        } else {
            videoView.setVideoURI(source);
        }
    }

    private void onPrepared(MediaPlayer player) {
        player.setOnBufferingUpdateListener((mediaPlayer, percent) -> {
            if (callback != null) {
                callback.onBuffering(percent);
            }
        });
        if (callback != null) {
            callback.onPrepared(this);
        }
        if (autoPlay) {
            videoView.start();
        }
    }
}
