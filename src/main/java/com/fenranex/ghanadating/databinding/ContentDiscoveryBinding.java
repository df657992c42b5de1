/*
 * Gives typed access to the content_discovery layout's welcome text, list and pull-to-refresh
 * views. Both inflate overloads end in bind, which finds every required child before the private
 * constructor runs, so a returned binding holds no null field.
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

public final class ContentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled by bind with the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentMakeFriends;

  @NonNull
  public final TextView fragmentDiscoveryWelcomeTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentDiscoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentMakeFriends,
      @NonNull TextView fragmentDiscoveryWelcomeTextView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contentMakeFriends = contentMakeFriends;
    this.fragmentDiscoveryWelcomeTextView = fragmentDiscoveryWelcomeTextView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params and returns the
    // layout's own root, which bind needs; attaching happens below.
    View root = inflater.inflate(R.layout.content_discovery, parent, false);
    // A true flag needs a non-null parent; the one-argument overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDiscoveryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can name it in the error.
    int id;
    // Lookups run in this order and stop at the first null, so that view is the one reported; if
    // recycler_view and swipeRefreshLayout were both absent, the error names recycler_view.
    missingId: {
      // A root that is not a RelativeLayout fails this cast with ClassCastException before any
      // child is searched.
      RelativeLayout contentMakeFriends = (RelativeLayout) rootView;

      id = R.id.fragment_discovery_welcome_text_view;
      TextView fragmentDiscoveryWelcomeTextView = rootView.findViewById(id);
      if (fragmentDiscoveryWelcomeTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ContentDiscoveryBinding((RelativeLayout) rootView, contentMakeFriends,
          fragmentDiscoveryWelcomeTextView, recyclerView, swipeRefreshLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
