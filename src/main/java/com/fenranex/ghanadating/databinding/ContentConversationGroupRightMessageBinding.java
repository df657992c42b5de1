/*
 * Wraps the group right-message layout. Its RelativeLayout root has no child that the code looks
 * up, so the binding holds only that root. inflate builds the tree and passes it to bind, which
 * checks the root for null and casts it.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentConversationGroupRightMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  private ContentConversationGroupRightMessageBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentConversationGroupRightMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationGroupRightMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the root is attached only by the addView below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversation_group_right_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationGroupRightMessageBinding bind(@NonNull View rootView) {
    // No child lookups happen here that would fail first, so a null root is rejected explicitly
    // with the message rootView instead of being wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout raises a ClassCastException here.
    return new ContentConversationGroupRightMessageBinding((RelativeLayout) rootView);
  }
}
