/*
 * Binds the views of the group-info settings item layout to typed fields. inflate builds the view
 * tree from the layout resource and hands it to bind. bind looks up each required child by id and
 * builds the binding only when every one is found. The LinearLayout root is held twice: once as
 * the private root that getRoot returns, and once as the public containerRelativeLayout field. All
 * fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentConversationGroupInfoItemSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * This is the same object as the root: bind takes it directly from rootView rather than by id,
   * so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout itemNotificationsContainer;

  @NonNull
  public final RelativeLayout notificationsContainerRelativeLayout;

  @NonNull
  public final SwitchCompat notificationsSwitchCompat;

  @NonNull
  public final TextView notificationsTitleTextView;

  @NonNull
  public final LinearLayout spaceLinearLayout;

  private ContentConversationGroupInfoItemSettingsBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout containerRelativeLayout,
      @NonNull RelativeLayout itemNotificationsContainer,
      @NonNull RelativeLayout notificationsContainerRelativeLayout,
      @NonNull SwitchCompat notificationsSwitchCompat,
      @NonNull TextView notificationsTitleTextView, @NonNull LinearLayout spaceLinearLayout) {
    this.rootLayout = rootLayout;
    this.containerRelativeLayout = containerRelativeLayout;
    this.itemNotificationsContainer = itemNotificationsContainer;
    this.notificationsContainerRelativeLayout = notificationsContainerRelativeLayout;
    this.notificationsSwitchCompat = notificationsSwitchCompat;
    this.notificationsTitleTextView = notificationsTitleTextView;
    this.spaceLinearLayout = spaceLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentConversationGroupInfoItemSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationGroupInfoItemSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the root's layout params here. The root is added to
    // the parent by the explicit addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversation_group_info_item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationGroupInfoItemSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before calling findViewById, and the lookups run in a fixed order. A
    // break out of this labelled block therefore leaves id holding the first view that was not
    // found, and the later lookups are skipped.
    missingId: {
      // The root is cast rather than looked up, so a root that is not a LinearLayout raises a
      // ClassCastException instead of the missing-id error.
      LinearLayout containerRelativeLayout = (LinearLayout) rootView;

      id = R.id.item_notifications_container;
      RelativeLayout itemNotificationsContainer = (RelativeLayout) rootView.findViewById(id);
      if (itemNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.notificationsContainerRelativeLayout;
      RelativeLayout notificationsContainerRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (notificationsContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.notificationsSwitchCompat;
      SwitchCompat notificationsSwitchCompat = (SwitchCompat) rootView.findViewById(id);
      if (notificationsSwitchCompat == null) {
        break missingId;
      }

      id = R.id.notifications_title_text_view;
      TextView notificationsTitleTextView = (TextView) rootView.findViewById(id);
      if (notificationsTitleTextView == null) {
        break missingId;
      }

      id = R.id.space_linear_layout;
      LinearLayout spaceLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (spaceLinearLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view, so every @NonNull field receives a
      // real view.
      return new ContentConversationGroupInfoItemSettingsBinding((LinearLayout) rootView,
          containerRelativeLayout, itemNotificationsContainer,
          notificationsContainerRelativeLayout, notificationsSwitchCompat, notificationsTitleTextView,
          spaceLinearLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if only
    // the switch is absent, the message ends with the notificationsSwitchCompat entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
