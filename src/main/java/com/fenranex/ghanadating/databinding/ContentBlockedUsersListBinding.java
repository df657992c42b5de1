/*
 * Wraps the content_blocked_users_list layout and exposes a RecyclerView and a TextView found by
 * ID, plus the root under two names. inflate passes the new tree to bind. bind either returns an
 * object with every field set or throws, naming the first missing view.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentBlockedUsersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView blockedUsersListRecyclerView;

  /**
   * This is the root view itself, taken by a cast rather than a lookup, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout fragmentContainerRelativeLayout;

  @NonNull
  public final TextView welcomeTextView;

  private ContentBlockedUsersListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView blockedUsersListRecyclerView,
      @NonNull RelativeLayout fragmentContainerRelativeLayout, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.blockedUsersListRecyclerView = blockedUsersListRecyclerView;
    this.fragmentContainerRelativeLayout = fragmentContainerRelativeLayout;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBlockedUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBlockedUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root, and parent only supplies layout params.
    // The explicit addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_blocked_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBlockedUsersListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.blocked_users_list_recycler_view;
      RecyclerView blockedUsersListRecyclerView = rootView.findViewById(id);
      if (blockedUsersListRecyclerView == null) {
        break missingId;
      }

      // The cast sits between the two lookups. If the RecyclerView is missing, the break happens
      // before the cast. If the RecyclerView is found and the root is not a RelativeLayout, a
      // ClassCastException is thrown before the TextView is checked.
      RelativeLayout fragmentContainerRelativeLayout = (RelativeLayout) rootView;

      // If this lookup fails, id holds R.id.welcome_text_view when the block is left, and that is
      // the name reported.
      id = R.id.welcome_text_view;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new ContentBlockedUsersListBinding((RelativeLayout) rootView,
          blockedUsersListRecyclerView, fragmentContainerRelativeLayout, welcomeTextView);
    }
    // id is always assigned on this path, because the only way here is a break after a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
