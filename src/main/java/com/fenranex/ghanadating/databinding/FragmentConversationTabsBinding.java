/*
 * Binds the fragment_conversation_tabs layout: a RecyclerView and a welcome TextView found under a
 * RelativeLayout root. Both inflate overloads delegate to bind, which checks the two children in
 * order and builds the binding only when both are present. The container field is not looked up at
 * all but is the root itself, so getRoot and fragmentContainerRelativeLayout return the same
 * object.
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

public final class FragmentConversationTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainerRelativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView welcomeTextView;

  private FragmentConversationTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainerRelativeLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.fragmentContainerRelativeLayout = fragmentContainerRelativeLayout;
    this.recyclerView = recyclerView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends the root its layout params here; the addView below does the attaching, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationTabsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Taken from the root by a cast rather than by findViewById, this field can never be the
      // missing view; a non-RelativeLayout root fails here with ClassCastException before any
      // lookup runs.
      RelativeLayout fragmentContainerRelativeLayout = (RelativeLayout) rootView;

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

      return new FragmentConversationTabsBinding((RelativeLayout) rootView,
          fragmentContainerRelativeLayout, recyclerView, welcomeTextView);
    }
    // id still holds the last constant assigned before the break; for example, a missing
    // welcomeTextView leaves id equal to R.id.welcomeTextView, whose resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
