/*
 * Binds the content_profile layout to typed view references. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds the recycler view and the send-message view, then
 * wraps that view in its own ItemProfileSendMessageBinding. The root is exposed twice, through
 * getRoot and through the contentProfile field, and both hold the same RelativeLayout object.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentProfile;

  @NonNull
  public final RecyclerView profileRecyclerView;

  @NonNull
  public final ItemProfileSendMessageBinding sendMessageView;

  private ContentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentProfile, @NonNull RecyclerView profileRecyclerView,
      @NonNull ItemProfileSendMessageBinding sendMessageView) {
    this.rootView = rootView;
    this.contentProfile = contentProfile;
    this.profileRecyclerView = profileRecyclerView;
    this.sendMessageView = sendMessageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and only added to the parent when
   * attachToParent is set, so attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout contentProfile = (RelativeLayout) rootView;
      id = R.id.profile_recycler_view;
      RecyclerView profileRecyclerView = rootView.findViewById(id);
      if (profileRecyclerView == null) {
        break missingId;
      }
      id = R.id.send_message_view;
      View sendMessageView = rootView.findViewById(id);
      if (sendMessageView == null) {
        break missingId;
      }
      ItemProfileSendMessageBinding binding_sendMessageView = ItemProfileSendMessageBinding.bind(sendMessageView);

      return new ContentProfileBinding((RelativeLayout) rootView, contentProfile, profileRecyclerView,
          binding_sendMessageView);
    }
    // id still holds the last ID tried, which is the one that failed, and getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
