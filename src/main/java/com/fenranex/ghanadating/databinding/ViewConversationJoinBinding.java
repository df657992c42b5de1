/*
 * Binds the view_conversation_join layout: the inflate overloads build the view tree from the
 * resource, and bind collects the root plus two required descendants into final public fields for
 * callers to read. The root RelativeLayout doubles as joinGroupContainerRelativeLayout, so that
 * field and rootView point at one view. If findViewById cannot locate one of the two descendants,
 * bind throws NullPointerException naming the first one missing.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ViewConversationJoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child view: bind fills this with the root itself.
   */
  @NonNull
  public final RelativeLayout joinGroupContainerRelativeLayout;

  @NonNull
  public final RelativeLayout joinMeGroupButtonRelativeLayout;

  @NonNull
  public final TextView joinMeGroupTitleTextView;

  private ViewConversationJoinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout joinGroupContainerRelativeLayout,
      @NonNull RelativeLayout joinMeGroupButtonRelativeLayout,
      @NonNull TextView joinMeGroupTitleTextView) {
    this.rootView = rootView;
    this.joinGroupContainerRelativeLayout = joinGroupContainerRelativeLayout;
    this.joinMeGroupButtonRelativeLayout = joinMeGroupButtonRelativeLayout;
    this.joinMeGroupTitleTextView = joinMeGroupTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConversationJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate only uses the parent for layout parameters; attaching
    // happens below, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.view_conversation_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationJoinBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one leaves its id for the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // if both children exist.
      RelativeLayout joinGroupContainerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.join_me_group_button_relative_layout;
      RelativeLayout joinMeGroupButtonRelativeLayout = rootView.findViewById(id);
      if (joinMeGroupButtonRelativeLayout == null) {
        // Leaves id holding join_me_group_button_relative_layout, so the title view is never
        // looked up and the message names the button.
        break missingId;
      }

      id = R.id.join_me_group_title_text_view;
      TextView joinMeGroupTitleTextView = rootView.findViewById(id);
      if (joinMeGroupTitleTextView == null) {
        break missingId;
      }

      return new ViewConversationJoinBinding((RelativeLayout) rootView,
          joinGroupContainerRelativeLayout, joinMeGroupButtonRelativeLayout,
          joinMeGroupTitleTextView);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing title view
    // gives a message ending in id/join_me_group_title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
