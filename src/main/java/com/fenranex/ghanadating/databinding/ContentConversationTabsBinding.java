/*
 * Binds the conversation tabs layout, a RelativeLayout root holding one ViewPager. inflate builds
 * the tree and passes it to bind. bind finds the pager by id and throws with its resource name if
 * the pager is absent.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenranex.ghanadating.R;

public final class ContentConversationTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  private ContentConversationTabsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentConversationTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the root is added to it by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversation_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches only this root and its descendants, so the view_pager id resolves
      // within this tree. id is stored first so the error path can name it.
      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails with a
      // ClassCastException.
      return new ContentConversationTabsBinding((RelativeLayout) rootView, viewPager);
    }
    // The numeric id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
