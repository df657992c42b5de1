/*
 * Binds the content_my_profile layout, in which five rows reuse a shared item layout. bind finds
 * each row's root by ID and passes it to ItemMyProfileEditBinding.bind, so each row field is
 * itself a binding that holds that row's own children. itemsContainer stays a plain LinearLayout.
 * Lookups run in a fixed order and stop at the first missing ID, so only that ID is reported even
 * when several are absent.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the row found under childrenItem. The row's inner views are reached through
   * this object rather than through fields of this class.
   */
  @NonNull
  public final ItemMyProfileEditBinding childrenItem;

  @NonNull
  public final ItemMyProfileEditBinding educationItem;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final ItemMyProfileEditBinding lookingForRelationshipItem;

  @NonNull
  public final ItemMyProfileEditBinding maritalStatusItem;

  @NonNull
  public final ItemMyProfileEditBinding occupationItem;

  private ContentMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemMyProfileEditBinding childrenItem,
      @NonNull ItemMyProfileEditBinding educationItem, @NonNull LinearLayout itemsContainer,
      @NonNull ItemMyProfileEditBinding lookingForRelationshipItem,
      @NonNull ItemMyProfileEditBinding maritalStatusItem,
      @NonNull ItemMyProfileEditBinding occupationItem) {
    this.rootView = rootView;
    this.childrenItem = childrenItem;
    this.educationItem = educationItem;
    this.itemsContainer = itemsContainer;
    this.lookingForRelationshipItem = lookingForRelationshipItem;
    this.maritalStatusItem = maritalStatusItem;
    this.occupationItem = occupationItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_my_profile, parent, false);
    // The parent is touched here only when attachToParent is true. The one-argument inflate passes
    // null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.childrenItem;
      // The lookup is typed as View because only the row's root is needed here. Its children are
      // resolved by the nested bind call.
      View childrenItem = rootView.findViewById(id);
      if (childrenItem == null) {
        break missingId;
      }
      // The nested bind runs before the later IDs are checked, so any failure it raises surfaces
      // before a missing row further down can be reported.
      ItemMyProfileEditBinding binding_childrenItem = ItemMyProfileEditBinding.bind(childrenItem);

      id = R.id.educationItem;
      View educationItem = rootView.findViewById(id);
      if (educationItem == null) {
        break missingId;
      }
      ItemMyProfileEditBinding binding_educationItem = ItemMyProfileEditBinding.bind(educationItem);

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = rootView.findViewById(id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.lookingForRelationshipItem;
      View lookingForRelationshipItem = rootView.findViewById(id);
      if (lookingForRelationshipItem == null) {
        break missingId;
      }
      ItemMyProfileEditBinding binding_lookingForRelationshipItem = ItemMyProfileEditBinding.bind(lookingForRelationshipItem);

      id = R.id.maritalStatusItem;
      View maritalStatusItem = rootView.findViewById(id);
      if (maritalStatusItem == null) {
        break missingId;
      }
      ItemMyProfileEditBinding binding_maritalStatusItem = ItemMyProfileEditBinding.bind(maritalStatusItem);

      id = R.id.occupationItem;
      View occupationItem = rootView.findViewById(id);
      if (occupationItem == null) {
        break missingId;
      }
      ItemMyProfileEditBinding binding_occupationItem = ItemMyProfileEditBinding.bind(occupationItem);

      // The root cast happens only after every lookup has succeeded. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ContentMyProfileBinding((RelativeLayout) rootView, binding_childrenItem,
          binding_educationItem, itemsContainer, binding_lookingForRelationshipItem,
          binding_maritalStatusItem, binding_occupationItem);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    // For example, if educationItem is absent, the message names educationItem and not
    // occupationItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
