/*
 * Binds the online variant of the conversation-list content: an included progress-bar layout, a
 * list and a welcome text under a RelativeLayout root. The inflate methods build the layout and
 * delegate to bind. bind finds each child by id, wraps the progress-bar view in its own binding,
 * and constructs this binding only after every lookup has succeeded.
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

public final class ContentConversationsListOnlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding of an included layout, not a view. It is built by passing the view found under
   * R.id.progressBar to that binding's bind.
   */
  @NonNull
  public final ViewProgressBarHorizontalIndeterminateBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView welcomeTextView;

  private ContentConversationsListOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewProgressBarHorizontalIndeterminateBinding progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConversationsListOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationsListOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, because attach is false here. The addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversations_list_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationsListOnlineBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.progressBar;
      // Looked up as a plain View and handed on, so this class places no type requirement on the
      // included root.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is created even when a later id
      // is missing and this method then throws.
      ViewProgressBarHorizontalIndeterminateBinding binding_progressBar = ViewProgressBarHorizontalIndeterminateBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-id exception.
      return new ContentConversationsListOnlineBinding((RelativeLayout) rootView,
          binding_progressBar, recyclerView, welcomeTextView);
    }
    // Reports whichever of progressBar, recyclerView or welcomeTextView was checked last before
    // the break, which is the first one missing in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
