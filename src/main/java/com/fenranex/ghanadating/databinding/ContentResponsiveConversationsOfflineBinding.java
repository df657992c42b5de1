/*
 * Wraps the RelativeLayout root of the content_responsive_conversations_offline layout behind the
 * ViewBinding interface. Both inflate methods build the view tree and pass it to bind, and getRoot
 * returns that same view. No child views are looked up.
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

public final class ContentResponsiveConversationsOfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContentResponsiveConversationsOfflineBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentResponsiveConversationsOfflineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentResponsiveConversationsOfflineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; parent still supplies layout params. A null parent with attachToParent true throws
    // on addView.
    View root = inflater.inflate(R.layout.content_responsive_conversations_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentResponsiveConversationsOfflineBinding bind(@NonNull View rootView) {
    // Checked by hand because casting null succeeds in Java, so without this check a null view
    // would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentResponsiveConversationsOfflineBinding((RelativeLayout) rootView);
  }
}
