/*
 * Binds the my-followers list screen to typed views: a RecyclerView, a SwipeRefreshLayout and a
 * welcome text. inflate creates R.layout.content_my_followers_list and passes the root to bind.
 * bind checks the three ids in order and stops at the first one not found, naming it in a
 * NullPointerException. Only a fully populated binding is ever returned.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentMyFollowersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView welcomeTextView;

  private ContentMyFollowersListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView welcomeTextView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentMyFollowersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyFollowersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding the root to the parent happens in the
    // branch below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_my_followers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyFollowersListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The order is recycler_view, swipe_refresh_layout, then welcome_text_view. If the recycler
      // and the welcome text are both absent, the exception names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Each lookup searches from the root, so the RecyclerView and the SwipeRefreshLayout are
      // found independently. bind does not require either one to contain the other.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.welcome_text_view;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three lookups pass. A wrong root type
      // therefore surfaces as ClassCastException, and only when no child is missing.
      return new ContentMyFollowersListBinding((RelativeLayout) rootView, recyclerView,
          swipeRefreshLayout, welcomeTextView);
    }
    // id is the value set just before the failed lookup. Its resource name identifies which of the
    // three views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
