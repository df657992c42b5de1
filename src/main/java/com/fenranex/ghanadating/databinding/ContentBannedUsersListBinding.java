/*
 * Wraps the content_banned_users_list layout and exposes its RecyclerView and a TextView beside
 * the RelativeLayout root. inflate builds the tree and passes it to bind. bind finds both views by
 * ID and throws if either is absent, so a returned object never has a null field.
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

public final class ContentBannedUsersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bannedUsersListRecyclerView;

  @NonNull
  public final TextView welcomeTextView;

  private ContentBannedUsersListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bannedUsersListRecyclerView, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.bannedUsersListRecyclerView = bannedUsersListRecyclerView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBannedUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBannedUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, and parent only supplies layout
    // params. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_banned_users_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBannedUsersListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The RecyclerView is looked up before the TextView. If both are missing, id still holds
    // R.id.banned_users_list_recycler_view when the block is left, so that is the name in the
    // exception.
    missingId: {
      id = R.id.banned_users_list_recycler_view;
      RecyclerView bannedUsersListRecyclerView = rootView.findViewById(id);
      if (bannedUsersListRecyclerView == null) {
        break missingId;
      }

      id = R.id.welcome_text_view;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new ContentBannedUsersListBinding((RelativeLayout) rootView,
          bannedUsersListRecyclerView, welcomeTextView);
    }
    // This line is reached only through a break, so id always holds the ID of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
