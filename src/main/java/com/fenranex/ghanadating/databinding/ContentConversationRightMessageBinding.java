/*
 * Wraps the conversation right-message layout. Its RelativeLayout root has no child that the code
 * looks up, so the binding holds only that root. inflate builds the tree and passes it to bind,
 * which rejects a null root and casts it.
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

public final class ContentConversationRightMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  private ContentConversationRightMessageBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentConversationRightMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationRightMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_conversation_right_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationRightMessageBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, a null root is caught here and reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type than RelativeLayout raises a ClassCastException here.
    return new ContentConversationRightMessageBinding((RelativeLayout) rootView);
  }
}
