/*
 * Provides typed access to the views of a conversation toolbar: the back arrow and its container,
 * a blocked icon, the display name, a circular profile photo and its container, and an
 * unread-conversations counter with its text. bind goes through the child IDs in a fixed order and
 * stops at the first absent one. It uses the root itself as the toolbar field instead of looking
 * it up. Both inflate overloads create the tree and pass it to bind, so each path returns a fully
 * filled binding or throws a NullPointerException that names the absent view.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarConversationBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout backArrowContainer;

  @NonNull
  public final ImageView backArrowImageView;

  /**
   * The same Toolbar object as rootView; bind takes both from the root.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBlockedIconImageView;

  @NonNull
  public final TextView toolbarDisplayNameTextView;

  @NonNull
  public final CircleImageView toolbarProfilePhotoImageView;

  @NonNull
  public final RelativeLayout toolbarProfilePhotoRelativeLayout;

  @NonNull
  public final RelativeLayout unreadConversationsCountRelativeLayout;

  @NonNull
  public final TextView unreadConversationsCountTextView;

  /**
   * Private; reached only from bind once all eight child lookups have succeeded.
   */
  private ToolbarConversationBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout backArrowContainer, @NonNull ImageView backArrowImageView,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBlockedIconImageView,
      @NonNull TextView toolbarDisplayNameTextView,
      @NonNull CircleImageView toolbarProfilePhotoImageView,
      @NonNull RelativeLayout toolbarProfilePhotoRelativeLayout,
      @NonNull RelativeLayout unreadConversationsCountRelativeLayout,
      @NonNull TextView unreadConversationsCountTextView) {
    this.rootView = rootView;
    this.backArrowContainer = backArrowContainer;
    this.backArrowImageView = backArrowImageView;
    this.toolbar = toolbar;
    this.toolbarBlockedIconImageView = toolbarBlockedIconImageView;
    this.toolbarDisplayNameTextView = toolbarDisplayNameTextView;
    this.toolbarProfilePhotoImageView = toolbarProfilePhotoImageView;
    this.toolbarProfilePhotoRelativeLayout = toolbarProfilePhotoRelativeLayout;
    this.unreadConversationsCountRelativeLayout = unreadConversationsCountRelativeLayout;
    this.unreadConversationsCountTextView = unreadConversationsCountTextView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflating, so the binding's root is the toolbar and not parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarConversationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The error message resolves whichever ID fails to its resource name.
      id = R.id.backArrowContainer;
      // The IDs mix camelCase and snake_case resource names, and each must match the layout
      // exactly, or the lookup returns null.
      RelativeLayout backArrowContainer = rootView.findViewById(id);
      if (backArrowContainer == null) {
        break missingId;
      }

      id = R.id.back_arrow_image_view;
      ImageView backArrowImageView = rootView.findViewById(id);
      if (backArrowImageView == null) {
        break missingId;
      }

      // There is no lookup and no change to id here, because the root itself is the toolbar. A
      // root that is not a Toolbar throws ClassCastException at this cast instead of the
      // missing-view error.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarBlockedIconImageView;
      ImageView toolbarBlockedIconImageView = rootView.findViewById(id);
      if (toolbarBlockedIconImageView == null) {
        break missingId;
      }

      id = R.id.toolbarDisplayNameTextView;
      TextView toolbarDisplayNameTextView = rootView.findViewById(id);
      if (toolbarDisplayNameTextView == null) {
        break missingId;
      }

      id = R.id.toolbarProfilePhotoImageView;
      // The generic findViewById result is cast to CircleImageView, so a view with this ID but of
      // another type throws ClassCastException.
      CircleImageView toolbarProfilePhotoImageView = rootView.findViewById(id);
      if (toolbarProfilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_photo_relative_layout;
      RelativeLayout toolbarProfilePhotoRelativeLayout = rootView.findViewById(id);
      if (toolbarProfilePhotoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.unreadConversationsCountRelativeLayout;
      RelativeLayout unreadConversationsCountRelativeLayout = rootView.findViewById(id);
      if (unreadConversationsCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.unreadConversationsCountTextView;
      TextView unreadConversationsCountTextView = rootView.findViewById(id);
      if (unreadConversationsCountTextView == null) {
        break missingId;
      }

      // The toolbar and rootView passed here are the same object.
      return new ToolbarConversationBinding((Toolbar) rootView, backArrowContainer,
          backArrowImageView, toolbar, toolbarBlockedIconImageView, toolbarDisplayNameTextView,
          toolbarProfilePhotoImageView, toolbarProfilePhotoRelativeLayout,
          unreadConversationsCountRelativeLayout, unreadConversationsCountTextView);
    }
    // For example, if the blocked icon is absent, both back-arrow lookups have already passed and
    // id is R.id.toolbarBlockedIconImageView, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
