/*
 * Binds the fragment_discovery layout, exposing a welcome TextView, a RecyclerView, a
 * SwipeRefreshLayout and the RelativeLayout root as typed fields. Both inflate overloads delegate
 * to bind, which looks up the three children in order and throws on the first one that is absent.
 * contentMakeFriends is the root cast to RelativeLayout, not a looked-up child, so it and getRoot
 * return the same view.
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

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentMakeFriends;

  @NonNull
  public final TextView fragmentDiscoveryWelcomeTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentDiscoveryBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below instead of by the inflater; parent only supplies
    // layout params, and must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Because this field is the root cast rather than a child lookup, it is never reported as
      // missing, and a root of another type throws ClassCastException before any id is checked.
      RelativeLayout contentMakeFriends = (RelativeLayout) rootView;

      // The id name differs from the field name (underscores versus camel case), so renaming the
      // view in the layout means editing this constant while the field keeps its name.
      id = R.id.fragment_discovery_welcomeTextView;
      TextView fragmentDiscoveryWelcomeTextView = rootView.findViewById(id);
      if (fragmentDiscoveryWelcomeTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentDiscoveryBinding((RelativeLayout) rootView, contentMakeFriends,
          fragmentDiscoveryWelcomeTextView, recyclerView, swipeRefreshLayout);
    }
    // The exception names the first missing view in lookup order; if both recyclerView and
    // swipeRefreshLayout are absent, the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
