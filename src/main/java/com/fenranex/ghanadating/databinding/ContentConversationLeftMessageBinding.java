/*
 * Wraps the conversation left-message layout. Its RelativeLayout root has no child the code looks
 * up, so the binding keeps only that root. inflate builds the tree and passes it to bind, which
 * rejects a null root and casts it.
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

public final class ContentConversationLeftMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  private ContentConversationLeftMessageBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentConversationLeftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationLeftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_conversation_left_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationLeftMessageBinding bind(@NonNull View rootView) {
    // No child lookups would fail first, so null is rejected here with the message rootView rather
    // than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout fails with a ClassCastException.
    return new ContentConversationLeftMessageBinding((RelativeLayout) rootView);
  }
}
