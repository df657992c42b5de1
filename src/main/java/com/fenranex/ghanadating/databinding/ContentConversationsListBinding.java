/*
 * Binds the conversations list layout: a RelativeLayout root holding a RecyclerView and a welcome
 * TextView. inflate builds the tree and passes it to bind. bind finds both children by id, in that
 * order, and throws, naming the first one that is absent. The root is also exposed as
 * contentConversationsList, so that field and getRoot return the same view.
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

public final class ContentConversationsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout contentConversationsList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView welcomeTextView;

  private ContentConversationsListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentConversationsList, @NonNull RecyclerView recyclerView,
      @NonNull TextView welcomeTextView) {
    this.rootLayout = rootLayout;
    this.contentConversationsList = contentConversationsList;
    this.recyclerView = recyclerView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentConversationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, so it cannot be the missing view. A non-RelativeLayout root
      // raises a ClassCastException here instead.
      RelativeLayout contentConversationsList = (RelativeLayout) rootView;

      // id is set before each lookup, so if both children are absent the error names
      // recycler_view, the first one tried.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.welcome_text_view;
      TextView welcomeTextView = (TextView) rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // Reached only after both lookups returned a view, so every @NonNull field gets a real view.
      return new ContentConversationsListBinding((RelativeLayout) rootView,
          contentConversationsList, recyclerView, welcomeTextView);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
