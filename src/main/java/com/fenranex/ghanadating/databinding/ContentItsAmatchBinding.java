/*
 * Binds the content_its_amatch layout under a RelativeLayout root: two CircleImageViews, a
 * subtitle TextView, and two RelativeLayouts named bottom and sendPrivateMessageButton. bind finds
 * all five by ID in a fixed order and returns a binding only when each one is present. Otherwise
 * it throws a NullPointerException that names the first absent ID.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContentItsAmatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final CircleImageView meImageView;

  @NonNull
  public final RelativeLayout sendPrivateMessageButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final CircleImageView targetImageView;

  private ContentItsAmatchBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull CircleImageView meImageView, @NonNull RelativeLayout sendPrivateMessageButton,
      @NonNull TextView subtitleTextView, @NonNull CircleImageView targetImageView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.meImageView = meImageView;
    this.sendPrivateMessageButton = sendPrivateMessageButton;
    this.subtitleTextView = subtitleTextView;
    this.targetImageView = targetImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItsAmatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItsAmatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent afterwards only when requested, so
    // callers always get the match layout's root back.
    View root = inflater.inflate(R.layout.content_its_amatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItsAmatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the container fields in some other bindings, bottom is a separate child found by
      // ID, not the root itself, so its absence is an error.
      id = R.id.bottom;
      // Lookups run in this order: bottom, meImageView, sendPrivateMessageButton, subtitle,
      // targetImageView. For example, with only the subtitle and target image missing, the
      // exception names subtitle_text_view.
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.me_image_view;
      CircleImageView meImageView = rootView.findViewById(id);
      if (meImageView == null) {
        break missingId;
      }

      id = R.id.send_private_message_button;
      RelativeLayout sendPrivateMessageButton = rootView.findViewById(id);
      if (sendPrivateMessageButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.target_image_view;
      CircleImageView targetImageView = rootView.findViewById(id);
      if (targetImageView == null) {
        break missingId;
      }

      // The root cast comes last. A layout with all five views but a root that is not a
      // RelativeLayout fails with a ClassCastException, not the missing-view error.
      return new ContentItsAmatchBinding((RelativeLayout) rootView, bottom, meImageView,
          sendPrivateMessageButton, subtitleTextView, targetImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
