/*
 * Wraps the content_topic_send_private_message layout. inflate turns the layout into a view tree
 * and hands its root to bind, which finds the one required ImageView by id. bind keeps that
 * ImageView with the RelativeLayout root in an immutable holder, and callers reach the views
 * through the public field and getRoot.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentTopicSendPrivateMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView privateMessageProfilePhoto;

  private ContentTopicSendPrivateMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView privateMessageProfilePhoto) {
    this.rootView = rootView;
    this.privateMessageProfilePhoto = privateMessageProfilePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicSendPrivateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicSendPrivateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params, and attaching is
    // left to the branch below. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.content_topic_send_private_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicSendPrivateMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.private_message_profile_photo;
      ImageView privateMessageProfilePhoto = rootView.findViewById(id);
      if (privateMessageProfilePhoto == null) {
        break missingId;
      }

      return new ContentTopicSendPrivateMessageBinding((RelativeLayout) rootView,
          privateMessageProfilePhoto);
    }
    // Reached only through break, when id still holds the id whose lookup returned null, so the
    // message names it, e.g. "Missing required view with ID:
    // com.fenranex.ghanadating:id/private_message_profile_photo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
