/*
 * Gives typed access to the content_video_player layout: a RelativeLayout root and an
 * EasyVideoPlayer child from the afollestad library. inflate builds the layout and calls bind,
 * which exposes the root twice, as rootView and as contentVideoPlayer, and looks up only the
 * player by ID.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.fenranex.ghanadating.R;

public final class ContentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentVideoPlayer;

  @NonNull
  public final EasyVideoPlayer easyVideoPlayer;

  private ContentVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentVideoPlayer, @NonNull EasyVideoPlayer easyVideoPlayer) {
    this.rootView = rootView;
    this.contentVideoPlayer = contentVideoPlayer;
    this.easyVideoPlayer = easyVideoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The root itself serves as contentVideoPlayer, so it cannot be missing. The cast runs
      // before the player lookup and throws ClassCastException for a root that is not a
      // RelativeLayout.
      RelativeLayout contentVideoPlayer = (RelativeLayout) rootView;

      // The player is the only child searched for, so id is always this value when the throw is
      // reached.
      id = R.id.easy_video_player;
      EasyVideoPlayer easyVideoPlayer = rootView.findViewById(id);
      if (easyVideoPlayer == null) {
        break missingId;
      }

      return new ContentVideoPlayerBinding((RelativeLayout) rootView, contentVideoPlayer,
          easyVideoPlayer);
    }
    // Builds the message from the resource name of the missing player ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
